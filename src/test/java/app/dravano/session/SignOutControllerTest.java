/*
 * Builds SignOutController by hand from its generated factories, wiring download, playback,
 * advertisement, radio, video, sleep-timer and database parts as the app component wires them. A
 * PlayerTestGraph provides the player pieces, and a StubServer backs LuxeServices. The test puts
 * in a signed-in user's state and calls signOut once. It then checks that each piece is reset,
 * that five services are stopped in a set order, and that the offline downloads table empties in
 * the background. Room calls go through the single-thread io executor, because Room refuses the
 * main thread.
 */
package app.dravano.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.TokenStorage;
import ma.dravano.auth.UserStorage;
import ma.dravano.auto.AutoService;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.advertisement.AdvertisementInfo;
import ma.dravano.player.AdvertisementService;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerTestApp;
import ma.dravano.player.PlayerTestGraph;
import ma.dravano.player.RadioService;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.SleepTimerOption;
import ma.dravano.player.TrackPlayerService;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.DatabaseModule;
import ma.dravano.player.local.DownloadDao;
import ma.dravano.player.local.DownloadDaoFactory;
import ma.dravano.player.local.DownloadEntity;
import ma.dravano.player.local.DownloadProgressTracker_Factory;
import ma.dravano.player.local.DownloadSessionFactory;
import ma.dravano.player.local.LuxeDatabase;
import ma.dravano.player.local.LuxeDatabaseFactory;
import ma.dravano.player.local.PlayerModule;
import ma.dravano.player.local.ProvideActionsDirFactory;
import ma.dravano.player.local.ProvideCacheFactory;
import ma.dravano.player.local.ProvideDatabaseProviderFactory;
import ma.dravano.player.local.ProvideDownloadDirFactory;
import ma.dravano.player.local.ProvideDownloadIndexFactory;
import ma.dravano.player.local.ProvideDownloadManagerFactory;
import ma.dravano.player.local.ProvideDownloaderFactory;
import ma.dravano.player.local.TrackDownloadService;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkModule;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** Signing out through SignOutController, wired as the app component wires it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PlayerTestApp.class)
public class SignOutControllerTest {
    /**
     * One worker thread, so every Room call, the final close included, runs on the same thread,
     * never the main one.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private StubServer server;
    private LuxeDatabase database;

    @After
    public void tearDown() throws Exception {
        // Closing also goes through io, like every other database call.
        run(() -> { database.close(); return null; });
        io.shutdown();
        server.stop();
    }

    /** Room refuses the main thread, which is the test's thread under Robolectric. */
    private <T> T run(Callable<T> work) throws Exception {
        // get blocks until the work finishes and rethrows any failure wrapped in an
        // ExecutionException.
        return io.submit(work).get();
    }

    @Test
    public void signOutStopsTheServicesAndClearsPlayerAdTimerOfflineAndDatabaseState() throws Exception {
        server = StubServer.start(0, 0);
        PlayerTestGraph graph = new PlayerTestGraph();
        Context app = graph.app;
        SharedPreferences preferences = graph.preferences;
        AuthManager authManager = new AuthManager(app, preferences, new TokenStorage(preferences), () -> null,
                new UserStorage(preferences, graph.gson));
        NetworkModule network = new NetworkModule();
        // Retrofit over a plain OkHttpClient aimed at the server's API url.
        LuxeServices luxeServices = network.provideLuxeServices(network.provideRetrofit(new OkHttpClient(), server.getApiUrl()));
        DatabaseModule databaseModule = new DatabaseModule();
        // The generated factories build each object as the component would; get() creates the
        // instance.
        database = LuxeDatabaseFactory.create(databaseModule, () -> app).get();
        DownloadDao dao = DownloadDaoFactory.create(databaseModule, () -> database).get();
        PlayerModule module = new PlayerModule();
        ExoDatabaseProvider exoDatabase = ProvideDatabaseProviderFactory.create(module, () -> app).get();
        DefaultDownloadIndex index = ProvideDownloadIndexFactory.create(module, () -> exoDatabase).get();
        File downloadDir = ProvideDownloadDirFactory.create(module, () -> app).get();
        Cache cache = ProvideCacheFactory.create(module, () -> downloadDir, () -> exoDatabase).get();
        // The download manager uses the download index and a downloader that writes to the cache
        // in the download directory; the string is the HTTP user agent.
        DownloadManager manager = ProvideDownloadManagerFactory.create(module, () -> app, () -> index,
                ProvideDownloaderFactory.create(module, () -> cache, () -> new DefaultHttpDataSourceFactory("DravaNo"))).get();
        AutoDownloadStore autoDownloads = new AutoDownloadStore(preferences, graph.gson);
        PlaybackController playback = graph.newPlaybackController();
        SleepTimerManager sleepTimer = new SleepTimerManager(playback, graph.newVideoPlaybackManager(), graph.newRadioPlayerController());
        // graph::newVideoPlaybackManager hands out a new video playback manager on each get,
        // unlike the other providers, which return one fixed object.
        SignOutController signOut = SignOutControllerFactory.create(() -> app,
                DownloadSessionFactory.create(() -> dao, () -> luxeServices,
                        DownloadProgressTracker_Factory.create(() -> app, () -> dao, () -> manager,
                                ProvideActionsDirFactory.create(module, () -> app), () -> index),
                        () -> autoDownloads, () -> graph.playerPreferences, () -> authManager, () -> database,
                        () -> new okhttp3.Cache(new File(app.getCacheDir(), "http"), 1 << 20)),
                () -> playback, () -> graph.advertisementPlayerManager, () -> graph.radioPreferences,
                graph::newVideoPlaybackManager, () -> graph.advertisementPreferences, () -> sleepTimer, () -> database).get();

        // A signed-in user's state: a queue playing, the radio on, an ad set, a timer, an offline track.
        playback.playQueue(PlayerTestGraph.tracks(2), PlayerTestGraph.tracks(2).get(0), new QueueInfo(QueueInfo.QUEUE_FEED),
                new TrackPlaySource(1, 1, 1, 1));
        graph.radioPreferences.setRadioOn(true);
        graph.advertisementPreferences.saveAdvertisementInfo(new AdvertisementInfo());
        sleepTimer.setState(SleepTimerOption.TEN_MIN);
        autoDownloads.addAutoDownload(7);
        // The row goes in through io because Room refuses the main thread.
        run(() -> { dao.insertOfflineDownload(new DownloadEntity(1, 2, 7, 2)); return null; });

        // Called on the test thread; the checks below run straight after it returns, except the
        // table check, which has to wait.
        signOut.signOut();

        assertNull(playback.getCurrentTrack());
        assertFalse(graph.radioPreferences.isRadioOn());
        assertNull(graph.advertisementPreferences.getAdvertisementInfo());
        assertEquals(SleepTimerOption.OFF, sleepTimer.getState());
        assertTrue(autoDownloads.getAutoDownloads().isEmpty());
        List<String> stopped = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(graph.app).getNextStoppedService()) != null) {
            stopped.add(intent.getComponent().getClassName());
        }
        // The exact list is compared, so these five services must be stopped in this order, with
        // no others.
        assertEquals(List.of(AdvertisementService.class.getName(), RadioService.class.getName(),
                TrackPlayerService.class.getName(), TrackDownloadService.class.getName(), AutoService.class.getName()), stopped);
        // The tables are cleared in the background.
        for (int i = 0; i < 100 && !run(dao::getOfflineDownloads).isEmpty(); i++) Thread.sleep(20);
        // Fails if the background clearing has not emptied the table within the polling time.
        assertTrue(run(dao::getOfflineDownloads).isEmpty());
    }
}
