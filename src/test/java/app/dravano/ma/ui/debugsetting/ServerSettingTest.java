/*
 * Follows the debug path from the login screen to the server settings screen and saves a custom
 * API and socket address that point at the stub server's ports. Saving restarts the app through
 * ProcessPhoenix, and that restart would exit the JVM, so the test installs a SecurityManager that
 * turns exit into an exception caught around the click. It then reads the saved addresses through
 * a new ServerUrls over "debug_preferences", as the restarted app would. Last it checks the
 * restart intent and that the screen is finishing.
 */
package app.dravano.ma.ui.debugsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;
import app.dravano.mobile.config.ServerUrls;

import com.jakewharton.processphoenix.ProcessPhoenix;

import java.security.Permission;
import java.util.List;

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

/** The server settings screen, opened from the login screen, saves a custom server and restarts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class ServerSettingTest {
    private StubServer server;
    private DravaNoApplication app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
    }

    @After
    public void tearDown() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
    }

    @Test
    public void aSavedCustomServerIsWhatTheRestartedAppUses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A long press on the login title is what opens the server settings screen.
        login.findViewById(R.id.title).performLongClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        ServerSettingActivity screen = Robolectric.buildActivity(ServerSettingActivity.class, opened).setup().get();

        // Both addresses end with "/", and the assertions compare them exactly as typed.
        String api = "http://localhost:" + server.getPort() + "/";
        String socket = "http://localhost:" + server.getSocketPort() + "/";
        // Choosing the custom option before typing, so the text fields are the ones saved.
        screen.findViewById(R.id.radioOther).performClick();
        ((EditText) screen.findViewById(R.id.apiServer)).setText(api);
        ((EditText) screen.findViewById(R.id.socketServer)).setText(socket);
        // The restart ends the process; here the test host refuses that last step.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here keeps the process alive; the exception unwinds out of the click
                // into the catch below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            screen.findViewById(R.id.save).performClick();
        } catch (SecurityException expected) {
        } finally {
            // Cleared in finally so the manager never outlives the click, even if the click fails
            // some other way.
            System.setSecurityManager(null);
        }

        // Fresh objects over the same file see only what was written, as the restarted app would.
        ServerUrls next = new ServerUrls(new ServerPreferences(app.getSharedPreferences("debug_preferences", Context.MODE_PRIVATE)));
        assertEquals(api, next.getApiServerUrl());
        assertEquals(socket, next.getSocketServerUrl());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), restart.getComponent().getClassName());
        // ProcessPhoenix carries the intents to launch after the restart in this extra; the first
        // one must be the login screen.
        List<Intent> after = restart.getParcelableArrayListExtra("phoenix_restart_intents");
        assertEquals(LoginActivity.class.getName(), after.get(0).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
