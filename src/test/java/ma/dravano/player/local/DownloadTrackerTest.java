/*
 * Runs a real ExoPlayer DownloadManager against a local MockWebServer and checks that
 * DownloadTracker records a track download in Room and in the cache, then removes both. setUp
 * builds the database, download index, cache, data source and manager through the DatabaseModule
 * and PlayerModule factories. It then installs an injector on the test App so that the
 * TrackDownloadService Robolectric creates receives that same manager, with the tracker as its
 * listener. The tracker only issues service intents; the test starts the service itself with each
 * recorded intent and pumps the main looper until the tracker's state settles. Every Room call
 * runs on a single-thread executor.
 */
package ma.dravano.player.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.auth.guard.AuthGuard;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import ma.dravano.model.Track;
import ma.dravano.model.TrackDownloadInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** DownloadTracker with the download stack PlayerModule builds, driven through TrackDownloadService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DownloadTrackerTest.App.class)
public class DownloadTrackerTest {

    /** The application as the service needs it: a signed-in user and an injector for the service. */
    public static class App extends Application implements AuthGuard.UserAuthStatusProvider, HasAndroidInjector {
        /**
         * androidInjector returns this field, so it must be assigned, as at the end of setUp,
         * before any service is created.
         */
        AndroidInjector<Object> injector;

        @Override public boolean isAuthenticated() { return true; }

        @Override public AndroidInjector<Object> androidInjector() { return injector; }
    }

    /**
     * One worker thread keeps Room calls off the main thread and runs them, including the final
     * close, in submission order.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final MockWebServer server = new MockWebServer();
    private App app;
    private LuxeDatabase database;
    private DownloadDao dao;
    private Cache cache;
    private DownloadTracker tracker;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        Context context = app;
        DatabaseModule databaseModule = new DatabaseModule();
        database = LuxeDatabaseFactory.create(databaseModule, () -> context).get();
        dao = DownloadDaoFactory.create(databaseModule, () -> database).get();

        // DownloadManager waits for a validated network, which Robolectric's default network lacks.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The validated capability is attached to whatever network Robolectric reports as active,
        // so the manager's requirement check passes.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        PlayerModule module = new PlayerModule();
        ExoDatabaseProvider exoDatabase = ProvideDatabaseProviderFactory.create(module, () -> context).get();
        DefaultDownloadIndex index = ProvideDownloadIndexFactory.create(module, () -> exoDatabase).get();
        File downloadDir = ProvideDownloadDirFactory.create(module, () -> context).get();
        cache = ProvideCacheFactory.create(module, () -> downloadDir, () -> exoDatabase).get();
        DefaultHttpDataSourceFactory http = new DefaultHttpDataSourceFactory("DravaNo");
        // The downloader reads through the cache, so downloaded bytes end up in the same cache the
        // test inspects afterwards.
        CacheDataSource.Factory downloader = ProvideDownloaderFactory.create(module, () -> cache, () -> http).get();
        DownloadManager manager = ProvideDownloadManagerFactory.create(module, () -> context, () -> index, () -> downloader).get();
        File actionsDir = ProvideActionsDirFactory.create(module, () -> context).get();
        // The tracker gets the same manager and index the service will use, which is how it learns
        // of progress and completion.
        tracker = DownloadProgressTracker_Factory.create(() -> context, () -> dao, () -> manager, () -> actionsDir, () -> index).get();
        // Every instance passed in is cast to TrackDownloadService, so this injector serves only
        // that service.
        app.injector = instance -> {
            TrackDownloadServiceInjector.injectDownloadManager((TrackDownloadService) instance, manager);
            TrackDownloadServiceInjector.injectDownloadListener((TrackDownloadService) instance, tracker);
        };
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Closes the database on the same thread that did all other Room work.
        run(() -> { database.close(); return null; });
        io.shutdown();
    }

    private <T> T run(Callable<T> work) throws Exception {
        // Blocks until the work finishes; a failure inside is rethrown wrapped in an
        // ExecutionException.
        return io.submit(work).get();
    }

    /** Runs the main looper, where DownloadManager reports, until the condition holds. */
    private void await(BooleanSupplier condition) throws Exception {
        // Up to 500 rounds with a 20 ms sleep each, roughly ten seconds, before the final
        // assertion fails. Each round runs the tasks queued on the main looper, where the
        // manager's callbacks are posted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Intent nextServiceIntent() {
        // Consumes the next recorded startService intent; the assertion fails unless it targets
        // TrackDownloadService, and a missing intent throws when its component is read.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(TrackDownloadService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void addsAndRemovesATrackDownload() throws Exception {
        // 4096 zero bytes; only the length matters, since it is compared against the cached byte
        // count.
        byte[] audio = new byte[4096];
        // Exactly one response is queued because the download makes a single request.
        server.enqueue(new MockResponse().setBody(new Buffer().write(audio)));
        String url = server.url("/media/tone.mp3").toString();
        Track track = new Track();
        track.setId(42);
        // Id 42 and type 2 form the key later used for the DAO lookup getTrackDownloadInfo(42, 2).
        track.setType(2);
        track.setTrack_url(url);
        track.name = "Tone";
        List<Integer> states = new ArrayList<>();
        // Collects every reported download state; the test only checks that state 2 appears among
        // them.
        tracker.addListener(info -> states.add(info.downloadState));

        tracker.addDownload(track);
        // The active count rises as soon as addDownload is called, before any service has run.
        assertEquals(1, tracker.getActiveDownloads());
        ServiceController<TrackDownloadService> service =
                Robolectric.buildService(TrackDownloadService.class, nextServiceIntent()).create().startCommand(0, 1);
        await(() -> tracker.findByTrackId(42) != null && tracker.findByTrackId(42).isDownloaded());
        // The cache holds all 4096 bytes keyed by the track URL.
        assertEquals(audio.length, cache.getCachedBytes(url, 0, audio.length));
        assertTrue(states.contains(2));
        // The manager went idle with nothing left to download, which resets the count.
        assertEquals(0, tracker.getActiveDownloads());
        TrackDownloadInfo stored = run(() -> dao.getTrackDownloadInfo(42, 2));
        assertEquals(url, stored.getUrl());
        // The DAO row keeps the URL and the track name as its title.
        assertEquals("Tone", stored.trackTitle);

        tracker.removeDownload(url);
        // Removal goes through a new service intent delivered to the same service instance.
        service.withIntent(nextServiceIntent()).startCommand(0, 2);
        await(() -> tracker.findByTrackId(42) == null);
        assertEquals(0, cache.getCachedBytes(url, 0, audio.length));
        // Both the cached bytes and the DAO row are gone once the tracker no longer knows the
        // track.
        assertNull(run(() -> dao.getTrackDownloadInfo(42, 2)));
        service.destroy();
    }
}
