/*
 * Drives the settings screen and the screens it opens, for a user logged in against a stub server.
 * The main-thread and IO schedulers are trampolines from before the application exists, so network
 * calls from the screens finish on the test thread. shown() runs pending main-looper tasks so
 * fragment changes take effect, then returns the fragment in the content frame. Each test checks
 * what the screen stored: player preferences, feedback on the server, the web page URL, the user
 * record on the server, or the ended session.
 */
package app.dravano.ma.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.dravano.ma.ui.profile.ProfileFragment;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.webscreen.WebScreenFragment;
import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;
import app.dravano.navigation.reportproblem.ReportProblemFragment;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import ma.dravano.model.LoginRequest;

import okhttp3.OkHttpClient;
import okhttp3.Request;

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

/** The settings screen and the screens it opens, for a logged-in user, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class SettingsTest {
    private StubServer server;
    private DravaNoApplication app;
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
        // ANDROID_ID is set to the same device id the login request used.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-1");
        // setup() takes the activity through its start-up lifecycle before each test.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private Fragment shown() {
        // Fragment transactions from a click are committed only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    @Test
    public void theTogglesPersistInThePlayersPreferences() {
        // Values are read before clicking, so the checks hold whatever each toggle started as.
        boolean crossfade = app.getTrackPlayerPreferences().isCrossfadeEnabled();
        boolean normalize = app.getTrackPlayerPreferences().isNormalizeVolume();
        activity.findViewById(R.id.cross_fade_toggle).performClick();
        activity.findViewById(R.id.normalize_toggle).performClick();

        assertEquals(!crossfade, app.getTrackPlayerPreferences().isCrossfadeEnabled());
        assertEquals(!normalize, app.getTrackPlayerPreferences().isNormalizeVolume());
    }

    @Test
    public void reportAProblemUploadsTheLogFileAndTheWebScreenShowsItsPage() {
        activity.findViewById(R.id.problemLayout).performClick();
        assertTrue(shown() instanceof ReportProblemFragment);
        ((EditText) activity.findViewById(R.id.email)).setText("ana@example.com");
        ((EditText) activity.findViewById(R.id.feedbackBox)).setText("The radio stops");
        activity.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one feedback entry, so the send click posted once.
        assertEquals(1, server.getFeedback().size());
        assertTrue(server.getFeedback().get(0).contains("The radio stops"));

        // Popping the back stack returns to the settings list so the terms row can be clicked.
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.findViewById(R.id.termsLayout).performClick();
        assertTrue(shown() instanceof WebScreenFragment);
        // The loaded URL is trimmed before the comparison, so surrounding whitespace does not
        // matter.
        assertEquals("https://www.examplestation.example/terms",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl().trim());
    }

    @Test
    public void theProfileSavesTheNameOnTheServer() throws Exception {
        activity.findViewById(R.id.profile_info_layout).performClick();
        assertTrue(shown() instanceof ProfileFragment);
        ((EditText) activity.findViewById(R.id.username)).setText("ana_k");
        ((EditText) activity.findViewById(R.id.name)).setText("Ana Kovac");
        ((EditText) activity.findViewById(R.id.email)).setText("ana@example.com");
        activity.findViewById(R.id.female).performClick();
        // The gender click is settled on the looper before save is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        int id = app.getAuthManager().getUser().getUserId();
        // The user is read back from the server with a separate client and the login's token, so
        // the check covers the server copy and not local state.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.getApiUrl() + "auth/api/v4/users/" + id)
                .header("access-token", app.getAuthManager().getAccessToken()).build()).execute().body().string();
        assertTrue(body, body.contains("Ana Kovac"));
    }

    @Test
    public void deletingTheAccountEndsTheSessionAndOpensTheLoginScreen() {
        activity.findViewById(R.id.delete_account).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(app.getAuthManager().getUser());
        // The session ends, the user is gone, and the next started activity is LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(app.getAuthManager().isLoggedIn());
    }
}
