/*
 * Tests a guest's email login against a stub server. setUp runs Rx work inline, logs in as a
 * guest, opens EmailVerificationActivity, types an address and taps send, so by the time a test
 * runs the server has issued a code for that address. Each test types a code into the confirmation
 * field and taps verify, then checks the account state and whether the screen closed.
 */
package app.dravano.ma.ui.emailverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import ma.dravano.model.LoginRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;
import stubs.start.AppHost;

/** A guest's email login: the code the stand-in sends, typed back, verifies the account. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class EmailVerificationTest {
    private StubServer server;
    private DravaNoApplication app;
    private EmailVerificationActivity activity;

    @Before
    public void setUp() throws Exception {
        // Main-thread and io work run inline, so the send and verify requests finish within their
        // clicks.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        // The device-only request with true logs in as a guest, the state the verification starts
        // from.
        app.getAuthManager().login(new LoginRequest(40, "device-1"), true).blockingFirst();
        activity = Robolectric.buildActivity(EmailVerificationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.emailEditText)).setText("ana@example.com");
        activity.findViewById(R.id.send_code).performClick();
        // Runs any work the send posted, so the code exists before a test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Sets the code and taps verify; with the trampolined schedulers the result is applied before
     * this returns.
     */
    private void enterCode(String code) {
        ((EditText) activity.findViewById(R.id.confirmation_code)).setText(code);
        activity.findViewById(R.id.verify).performClick();
    }

    @Test
    public void theSentCodeVerifiesTheGuestsEmail() {
        // The server reports the code it issued for the address, so the test types exactly what
        // the user would have received.
        enterCode(server.getEmailCode("ana@example.com"));

        assertTrue(app.getAuthManager().isVerified());
        assertEquals("ana@example.com", app.getAuthManager().getUser().getEmail());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheErrorAndKeepsTheGuest() {
        // Picks a code sure to be wrong: "000000", unless that happens to be the real code, in
        // which case "111111".
        enterCode("000000".equals(server.getEmailCode("ana@example.com")) ? "111111" : "000000");

        assertTrue(app.getAuthManager().isAnonymous());
        // A failed verify puts its message on the code field as the field's error.
        assertEquals("Failed to login. Please try again!", ((EditText) activity.findViewById(R.id.confirmation_code)).getError().toString());
        assertFalse(activity.isFinishing());
    }
}
