/*
 * Tests login from LoginActivity and LoginPromptActivity against the StubServer. It covers guest
 * sessions, an error when the server is down, a login that resumes after a pause, and the dialogs
 * opened by the session receivers and by an inactive account. setUp makes both the main and io
 * RxJava schedulers trampolines, so a tap runs the whole login on the test thread before
 * performClick returns. Tests that need real threads reset the schedulers and poll the main looper
 * instead. tearDown resets the plugins, so each test starts from the normal schedulers.
 */
package app.dravano.ma.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;
import app.dravano.ma.ui.emailverification.EmailVerificationActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import ma.dravano.model.LoginRequest;
import ma.dravano.rest.AppUpdateReceiver;
import ma.dravano.rest.SessionExpiredReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import stubs.start.AppHost;

/** Logging in from the login screen and the guests' login prompt, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class LoginTest {
    private StubServer server;
    private DravaNoApplication app;

    @Before
    public void setUp() throws Exception {
        // With both schedulers on trampoline, a login chain that subscribes on io and observes on
        // main finishes inside the click.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
    }

    @After
    public void tearDown() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
        // Resetting the plugins in tearDown keeps the trampolines from leaking into other test
        // classes in the same run.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aGuestLoginStoresTheAnonymousSessionAndLeavesTheLoginScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.anonymous_button).performClick();

        assertTrue(app.getAuthManager().isAnonymous());
        // The server's record of which user owns the stored access token has to match the
        // session's user, so the token was really issued for that user.
        assertEquals(app.getAuthManager().getUser().getUserId(), server.userIdForAccessToken(app.getAuthManager().getAccessToken()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGuestLoginWithTheServerStoppedShowsTheError() throws Exception {
        // The answer comes on an io thread, as on a device.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // With the server stopped before the click, the guest login request fails.
        server.stop();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.anonymous_button).performClick();
        // Polls up to 100 times, 50 ms apart, running the main looper each time so the failure
        // posted from the io thread can show its toast.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        // The button is enabled again after the failure, so the user can retry.
        assertTrue(activity.findViewById(R.id.anonymous_button).isEnabled());
    }

    @Test
    public void aGuestLoginCutOffByAPauseRunsAgainOnResume() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // The schedulers are real here, so the login is still running when the pause happens.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        controller.get().findViewById(R.id.anonymous_button).performClick();
        // Pausing while the request is running and then resuming has to start the guest login
        // again and still finish the screen.
        controller.pause().resume();
        for (int i = 0; i < 100 && !controller.get().isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void thePromptLeadsToTheEmailLoginInAGuestSessionAndClosesForAVerifiedUser() {
        LoginPromptActivity prompt = Robolectric.buildActivity(LoginPromptActivity.class).setup().get();
        prompt.findViewById(R.id.login_btn).performClick();
        // The login button opens EmailVerificationActivity, and the assertions below show it also
        // starts a guest session while the prompt stays open.
        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(EmailVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(app.getAuthManager().isAnonymous());
        assertFalse(prompt.isFinishing());

        // After a full, non-guest login, a new prompt finishes during its own setup, so a verified
        // user never sees it.
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
        assertTrue(Robolectric.buildActivity(LoginPromptActivity.class).setup().get().isFinishing());
    }

    /**
     * Sends the broadcast when one is given (null only collects an activity already started), runs
     * the main looper so the receiver runs, and returns the class name of the next activity the
     * application started. The name comes from resolving the intent through the package manager,
     * so the result is the activity the intent would launch.
     */
    private String dialogStartedBy(Intent broadcast) {
        if (broadcast != null) {
            app.sendBroadcast(broadcast);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        return app.getPackageManager().resolveActivity(started, 0).activityInfo.name;
    }

    @Test
    public void theSessionReceiversAndAnInactiveAccountOpenTheirDialogs() {
        assertEquals(SessionExpiredDialogActivity.class.getName(), dialogStartedBy(new Intent(app, SessionExpiredReceiver.class)));
        assertEquals(AppUpdateDialogActivity.class.getName(), dialogStartedBy(new Intent(app, AppUpdateReceiver.class)));

        // LoginRequest(40, "device-1") without a phone number is used for guest logins here.
        LoginRequest request = new LoginRequest(40, "device-1");
        app.getAuthManager().login(request, true).blockingFirst();
        // The server marks the session's user inactive, so the next login with the same request
        // comes back for an inactive account.
        server.setUserActive(app.getAuthManager().getUser().getUserId(), false);
        app.getAuthManager().login(request, true).blockingFirst();
        // The inactive-account dialog comes from the login itself, so null is passed and no
        // broadcast is sent.
        assertEquals(AccountInactiveDialogActivity.class.getName(), dialogStartedBy(null));

        SessionExpiredDialogActivity dialog = Robolectric.buildActivity(SessionExpiredDialogActivity.class).setup().get();
        // The session-expired dialog's button leads to LoginActivity.
        dialog.findViewById(R.id.dialog_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }
}
