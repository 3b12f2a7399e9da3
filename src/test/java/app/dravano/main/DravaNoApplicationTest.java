/*
 * Tests the app's start under Robolectric through DravaNoApplication, with AppHost pointing it at
 * a StubServer. setUp makes main-thread Rx work run inline, starts the server, and seeds the
 * migrations preferences with an earlier installed version. Only then does it create the
 * application, so each test starts from an app whose onCreate has just run over an older install.
 * The tests drive login, foreground and background moves, a session-expired broadcast and the
 * component's injector. They wait with await for work done on other threads, and tearDown detaches
 * the app from the process lifecycle and from its socket before stopping the server.
 */
package app.dravano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.dravano.ma.util.Migrations;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import ma.dravano.auth.AccountInactiveReceiver;
import ma.dravano.model.LoginRequest;
import ma.dravano.model.event.SocketConnectEvent;
import ma.dravano.player.RadioService;
import ma.dravano.player.TrackPlayerService;
import ma.dravano.rest.AppUpdateReceiver;
import ma.dravano.rest.SessionExpiredReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;
import stubs.start.AppHost;

/** The app's start through the real application and component, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class DravaNoApplicationTest {
    private StubServer server;
    private DravaNoApplication app;

    @Before
    public void setUp() throws Exception {
        // With the trampoline, work scheduled on the Android main thread runs on the thread that
        // schedules it instead of being posted, so its effects show up without extra looper turns.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        // The server has to be running first, so AppHost can point the app at it.
        AppHost.pointAtServer(server);
        // An earlier version ran its migrations up to 19000.
        AppHost.saveBeforeStart("migrations", Collections.singletonMap("installed_version_code", 19000));
        // The cast holds because @Config names DravaNoApplication as the application class, and
        // the seeded migrations value must already be saved when onCreate runs here.
        app = (DravaNoApplication) AppHost.createApplication();
    }

    @After
    public void tearDown() {
        // ProcessLifecycleOwner is process-wide and outlives the test, so an app left registered
        // would still get lifecycle events from the next test.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        // The socket is closed before the server stops, so the next test's connected-socket count
        // starts at zero.
        app.getSocketConnection().disconnect();
        server.stop();
        // Undoes the trampoline handler so later tests get the normal main-thread scheduler.
        RxAndroidPlugins.reset();
    }

    private void logIn() {
        // blockingFirst waits for the first emission, so the user and token are stored by the time
        // logIn returns.
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
    }

    /** Counts the socket's connect events, which the app posts on its event bus. */
    public static class SocketEvents {
        /**
         * An AtomicInteger, because EventBus's default posting mode delivers on the posting
         * thread, which need not be the test thread reading the count.
         */
        final AtomicInteger connects = new AtomicInteger();

        @Subscribe
        public void onConnect(SocketConnectEvent event) {
            connects.incrementAndGet();
        }
    }

    /**
     * Polls up to 200 times, 50 ms apart, for about 10 seconds in all, idling the main looper each
     * round so posted main-thread work can run. The final assertTrue fails the test if the
     * condition is still false.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void onCreateMakesTheNotificationChannelsAndRunsTheMigrationsOnce() {
        List<String> channels = new ArrayList<>();
        for (NotificationChannel channel : app.getSystemService(NotificationManager.class).getNotificationChannels()) {
            channels.add(channel.getId());
        }
        // Sorted so the comparison does not depend on the order NotificationManager returns the
        // channels in.
        Collections.sort(channels);
        assertEquals(List.of("notification_channel_download", "notification_channel_player", "notification_channel_server"), channels);

        // The seeded installed code of 19000 is older than the running one, so the start's
        // migrations turned the what's-new flag on.
        assertTrue(app.getWhatsNewPreferences().shouldShowWhatsNewDialog());
        app.getWhatsNewPreferences().setShouldShowWhatsNewDialog(false);
        // A second setup finds the installed code already raised to 33100, so it must leave the
        // cleared flag off; this is what "once" means here.
        Migrations.setup(app, app);
        assertFalse(app.getWhatsNewPreferences().shouldShowWhatsNewDialog());
        assertEquals(33100, app.getSharedPreferences("migrations", Context.MODE_PRIVATE).getInt("installed_version_code", 0));
    }

    @Test
    public void aLoggedInUserGetsTheSocketAndAdvertisementsInTheForegroundOnly() throws Exception {
        // The user logged in while the app was not listening, as after an earlier run.
        app.getAuthManager().removeAuthStateChangeListener(app);
        logIn();
        app.getAuthManager().addAuthStateChangeListener(app);
        // With the listener detached during login, nothing has connected yet; the socket has to
        // come from the move to the foreground.
        assertEquals(0, server.getConnectedSocketCount());

        SocketEvents socketEvents = new SocketEvents();
        // Registered before the move to the foreground, so the connect event cannot be missed.
        EventBus.getDefault().register(socketEvents);
        AppHost.toForeground();
        // Both counts must be exactly 1: a second socket or a repeated event would fail here.
        await(() -> server.getConnectedSocketCount() == 1 && socketEvents.connects.get() == 1);
        EventBus.getDefault().unregister(socketEvents);
        await(() -> app.getAdvertisementRepository().getAdvertisementSetting() != null);

        AppHost.toBackground();
        // Moving to the background must close the socket on the server side.
        await(() -> server.getConnectedSocketCount() == 0);
    }

    @Test
    public void anExpiredSessionSignsOutAndClearsTheStoredSession() throws Exception {
        logIn();
        // Here the app's auth listener stays attached, so logging in alone opens the socket.
        await(() -> server.getConnectedSocketCount() == 1);

        app.sendBroadcast(new Intent(app, SessionExpiredReceiver.class));
        // Runs the broadcast delivery that Robolectric queued on the main looper, so the receiver
        // has acted before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(app.getAuthManager().getUser());
        // A signed-out session leaves an empty access token, not null.
        assertEquals("", app.getAuthManager().getAccessToken());
        await(() -> server.getConnectedSocketCount() == 0);
        List<String> stopped = new ArrayList<>();
        Intent intent;
        // getNextStoppedService drains Robolectric's queue of stopped services one per call. Other
        // services may be stopped too; only TrackPlayerService is required.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            stopped.add(intent.getComponent().getClassName());
        }
        assertTrue(stopped.contains(TrackPlayerService.class.getName()));
    }

    @Test
    public void theComponentInjectsEveryServiceAndReceiverTheManifestDeclares() throws Exception {
        // These receivers take nothing from the component.
        Set<String> plain = Set.of(TrackPlayerService.TrackDeleteIntentReceiver.class.getName(),
                RadioService.RadioDeleteIntentReceiver.class.getName(), AccountInactiveReceiver.class.getName(),
                AppUpdateReceiver.class.getName());
        // Without these flags, PackageInfo leaves services and receivers null.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
        List<ComponentInfo> declared = new ArrayList<>(List.of(info.services));
        declared.addAll(List.of(info.receivers));
        for (ComponentInfo component : declared) {
            if (plain.contains(component.name)) {
                continue;
            }
            Object instance;
            try {
                // Each checked class needs a public no-argument constructor. A manifest name whose
                // class can't be loaded is skipped.
                instance = Class.forName(component.name).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException notInTheBuildYet) {
                continue;
            }
            // A dagger.android injector throws when no injector is bound for the instance's class,
            // which is what makes this loop fail the test.
            app.androidInjector().inject(instance);
        }
        SessionExpiredReceiver receiver = new SessionExpiredReceiver();
        app.androidInjector().inject(receiver);
        // assertSame checks that the receiver gets the very AuthManager instance the app holds,
        // not a second copy.
        assertSame(app.getAuthManager(), receiver.authManager);
    }
}
