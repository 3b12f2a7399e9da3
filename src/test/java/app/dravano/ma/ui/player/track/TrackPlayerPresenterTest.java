/*
 * Builds the real application against the server and signs in. It fetches playlist 21's tracks
 * through a Retrofit client built on the app's OkHttpClient and plays them on the app's
 * PlaybackController before it attaches a presenter. The presenter's view and event listener are
 * dynamic proxies that answer every call with null and store its arguments in shown under the
 * method's name, so tests read back the last values the presenter pushed. Rx main-thread and io
 * work runs on the trampoline, but the presenter's handler scheduler still posts to the main
 * looper, which tests idle when they need its timers.
 */
package app.dravano.ma.ui.player.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.dravano.ma.ui.player.PlayerEventListener;
import app.dravano.main.DravaNoApplication;
import app.scheduler.HandlerSchedulerFactory;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ma.dravano.model.LoginRequest;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.player.AdvertisementPlayerManagerFactory;
import ma.dravano.player.AdvertisementPreferencesFactory;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerTypeStoreFactory;
import ma.dravano.player.SleepTimerOption;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.LuxeServicesFactory;
import ma.dravano.rest.NetworkModule;
import ma.dravano.rest.RetrofitFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;
import stubs.start.AppHost;

/** The track player's presenter over the app's own PlaybackController, playing a playlist from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class TrackPlayerPresenterTest {
    private StubServer server;
    private DravaNoApplication app;
    private LuxeServices api;
    private PlaybackController controller;
    private TrackPlayerPresenter presenter;
    /** The last arguments of each view call, by method name. */
    private final Map<String, Object[]> shown = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // The trampoline runs work on the calling thread at once, so the sign-in and the track
        // fetch below finish inline.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
        NetworkModule module = new NetworkModule();
        // The factories take suppliers for the app's OkHttpClient and the server's URL, so this
        // client reaches the same server through the app's own HTTP stack.
        api = LuxeServicesFactory.create(module, RetrofitFactory.create(module, () -> app.getOkHttpClient(), server::getApiUrl)).get();
        controller = app.getPlaybackController();
        // Both advertisement factories share a SharedPreferences file named "test". The scheduler
        // is a Handler on the main looper, so whatever the presenter schedules there waits until
        // that looper runs.
        presenter = new TrackPlayerPresenter(app.getAnalyticsManager(), app.getLuxePreferences(), controller,
                AdvertisementPlayerManagerFactory.create(() -> app,
                        PlayerTypeStoreFactory.create(() -> app.getSharedPreferences("test", 0)),
                        AdvertisementPreferencesFactory.create(() -> app.getSharedPreferences("test", 0), com.google.gson.Gson::new)).get(),
                api, app.getTrackPlayerPreferences(), EventBus.getDefault(), FirebaseAnalytics.getInstance(app),
                app.getAdvertisementRepository(), HandlerSchedulerFactory.create(() -> new android.os.Handler(Looper.getMainLooper())).get(),
                (PlayerEventListener) proxy(PlayerEventListener.class), app.getDownloadTracker(), app.getAuthManager(),
                app.getSleepTimerManager());
        // These tracks become the queue, and the first of them starts playing.
        List<Track> tracks = api.getCoversPlaylistTracks(21, 0, 30).blockingFirst();
        QueueInfo queueInfo = new QueueInfo(QueueInfo.QUEUE_PLAYLIST);
        controller.playQueue(tracks, tracks.get(0), queueInfo, new TrackPlaySource(1, 21, 1, 21));
        // The proxy view exists only from here, so the first showQueue and updatePlayer the tests
        // read are pushed once playback is already running.
        presenter.attachView((TrackPlayerPresenter.TrackPlayerView) proxy(TrackPlayerPresenter.TrackPlayerView.class));
    }

    /**
     * Every call on the proxy goes through this handler, including Object methods such as
     * toString. Returning null suits only void or object-returning methods, because a primitive
     * return would fail on unboxing.
     */
    private Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            // A later call to the same method overwrites the earlier arguments, so only the latest
            // are kept.
            shown.put(method.getName(), args);
            return null;
        });
    }

    @After
    public void tearDown() {
        // Detaching first stops the presenter from pushing to the view while the rest shuts down.
        presenter.detachView();
        // The app observes the process lifecycle owner, which outlives this test; removing it
        // keeps later lifecycle events from reaching this app.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private List<String> names(List<Track> tracks) {
        List<String> names = new ArrayList<>();
        for (Track track : tracks) names.add(track.getTitle());
        return names;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void showsThePlayingTrackAndItsButtonsDriveTheController() {
        // In showQueue, index 3 holds the playing track and index 1 the queue.
        Object[] queue = shown.get("showQueue");
        assertEquals("Morning Road", ((Track) queue[3]).getTitle());
        assertEquals(names(controller.getQueue()), names((List<Track>) queue[1]));
        // Elapsed and total time reach the view in milliseconds (the catalogue's 1.5 s track lasts 1 s).
        Object[] player = shown.get("updatePlayer");
        // In updatePlayer, index 0 is the playing flag, 1 the elapsed time and 2 the total.
        assertEquals(true, player[0]);
        assertEquals(0, player[1]);
        assertEquals(1000, player[2]);

        // Drains every service start recorded so far, so the next read is the one togglePlay
        // causes.
        while (Shadows.shadowOf(app).getNextStartedService() != null) { }
        presenter.togglePlay();
        assertFalse(controller.isPlaying());
        assertEquals(false, shown.get("updatePlayer")[0]);
        Intent pause = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(2, pause.getIntExtra("action", -1));

        presenter.nextTrack();
        // Next from the first track moves to the queue's second title.
        assertEquals("Four Winds", controller.getCurrentTrack().getTitle());
        assertEquals("Four Winds", ((Track) shown.get("showQueue")[3]).getTitle());

        presenter.seekTo(1000);
        // seekTo takes milliseconds while the controller reports seconds, so 1000 ms reads back as
        // 1.
        assertEquals(1, controller.getPosition());
        assertEquals(1000, shown.get("updatePlayer")[1]);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void shuffleAndRepeatChangeTheQueuesOrderAndEnd() {
        List<String> order = names(controller.getQueue());
        // Index 5 of showQueue is the shuffle flag.
        presenter.toggleShuffle();
        assertEquals(true, shown.get("showQueue")[5]);
        List<String> shuffled = names((List<Track>) shown.get("showQueue")[1]);
        assertEquals("the playing track stays first", order.get(0), shuffled.get(0));
        // Shuffling changes only the order; the same tracks remain.
        assertEquals(new java.util.HashSet<>(order), new java.util.HashSet<>(shuffled));
        presenter.toggleShuffle();
        // Turning shuffle off gives back the original order exactly.
        assertEquals(order, names((List<Track>) shown.get("showQueue")[1]));

        // Off, one, all: at the queue's end only "all" goes round to the first track.
        controller.playTrack(controller.getQueue().get(3));
        presenter.toggleRepeat();
        // containsKey only proves the method was called at some point in this test, not that it
        // was the last call.
        assertTrue(shown.containsKey("showRepeatOneIcon"));
        presenter.toggleRepeat();
        assertTrue(shown.containsKey("showRepeatAll"));
        // With repeat all set at index 3, the next track is index 0, which shows index 3 is the
        // queue's last track.
        presenter.nextTrack();
        assertEquals(order.get(0), controller.getCurrentTrack().getTitle());
        presenter.toggleRepeat();
        assertTrue(shown.containsKey("showRepeatOff"));
        controller.playTrack(controller.getQueue().get(3));
        // With repeat off at the last track, nothing follows, so the current track stays at index
        // 3.
        presenter.nextTrack();
        assertEquals(order.get(3), controller.getCurrentTrack().getTitle());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void favouriteReachesTheServerAndTheSleepTimerStopsPlayback() {
        presenter.toggleLike();
        // Runs what the like posted on the main looper before the view and server are checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Index 3 of updatePlayer carries the liked state.
        assertEquals(true, shown.get("updatePlayer")[3]);
        // Reads the favourites back from the server with a separate client, so this proves the
        // like reached it.
        assertEquals("[Morning Road]", names(api.getUserFavourites(2).blockingFirst()).toString());

        presenter.setSleepTimer(SleepTimerOption.TEN_MIN);
        assertTrue((float) shown.get("setSleepTimerProgress")[0] > 0);
        // idleFor advances the looper's clock by ten minutes, which fires the timer's posted work.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
        assertFalse(controller.isPlaying());
        // Progress falls back to zero once the timer has run out.
        assertEquals(0f, shown.get("setSleepTimerProgress")[0]);
    }
}
