/*
 * Runs TrackPlayerService against working parts. A controller from PlayerTestGraph queues one
 * track whose URL points at a throttled WAV on a local MockWebServer, a StubServer answers the
 * API, and an on-disk cache sits between the player and the stream. The app's injector fills the
 * service and LuxeMediaButtonReceiver, the service is built from the controller's start intent,
 * and the main looper is moved until two seconds have played with a foreground notification up.
 * Sending the notification's second action must then come back to the service as a pause media
 * button.
 */
package ma.dravano.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import app.auth.guard.AuthGuard;
import app.scheduler.HandlerScheduler;
import app.util.DeviceInfo;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import java.io.File;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.TokenStorage;
import ma.dravano.auth.UserStorage;
import ma.dravano.glide_lib.HttpClientProvider;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.analytics.AnalyticsManager_Factory;
import ma.dravano.player.advertisement.AdvertisementRepositoryFactory;
import ma.dravano.player.analytics.AnalyticsPreferences_Factory;
import ma.dravano.player.effects.AudioFilterEffectsFactory;
import ma.dravano.player.effects.EqualizerPreferencesFactory;
import ma.dravano.player.local.PlayerModule;
import ma.dravano.player.local.ProvideCacheDataSourceFactory;
import ma.dravano.player.local.ProvideCacheFactory;
import ma.dravano.player.local.ProvideDatabaseProviderFactory;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;
import ma.dravano.rest.NetworkModule;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** The track player service takes the controller's queue and plays its track, streamed from 127.0.0.1 through the app's cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PlayerTestApp.class)
public class TrackPlayerServiceTest {
    private ServiceController<TrackPlayerService> service;
    private Cache cache;
    private StubServer server;
    private MockWebServer media;

    @After
    public void tearDown() throws Exception {
        // The service goes first, so it stops using the cache before the cache is released. Each
        // step is guarded because the test may fail before a field is set.
        if (service != null) service.destroy();
        if (cache != null) cache.release();
        if (server != null) server.stop();
        if (media != null) media.shutdown();
    }

    @Test
    public void takesTheQueuePlaysAndReceivesItsPauseButton() throws Exception {
        PlayerTestGraph graph = new PlayerTestGraph();
        PlayerTestApp app = (PlayerTestApp) graph.app;
        PlaybackController controller = graph.newPlaybackController();
        MediaSessionProvider sessions = PlaybackEngineFactory.create(() -> app).get();
        // Auth data lives in its own preferences file, shared by the token and user stores.
        SharedPreferences authPreferences = app.getSharedPreferences("auth", Context.MODE_PRIVATE);
        AuthManager authManager = new AuthManager(app, authPreferences, new TokenStorage(authPreferences), () -> null,
                new UserStorage(authPreferences, graph.gson));
        AnalyticsManager analytics = AnalyticsManager_Factory.create(() -> app, () -> new DeviceInfo(app, "1.0", 1),
                AnalyticsPreferences_Factory.create(() -> graph.preferences, () -> graph.gson)).get();
        // StubServer serves the API that Retrofit below targets through getApiUrl.
        server = StubServer.start(0, 0);
        NetworkModule network = new NetworkModule();
        LuxeServices luxeServices = network.provideLuxeServices(network.provideRetrofit(new OkHttpClient(), server.getApiUrl()));
        // A new temporary directory, so each run starts with an empty cache.
        File tempDir = Files.createTempDirectory("cache").toFile();
        PlayerModule playerModule = new PlayerModule();
        cache = ProvideCacheFactory.create(playerModule, () -> tempDir, ProvideDatabaseProviderFactory.create(playerModule, () -> app)).get();
        // Set before the service is built. Receivers get only the session provider and the player
        // type store, then return. Any other instance is cast to TrackPlayerService, so a third
        // type would throw ClassCastException.
        app.injector = instance -> {
            if (instance instanceof LuxeMediaButtonReceiver) {
                ReceiverInjector.injectMediaSessionProvider((LuxeMediaButtonReceiver) instance, sessions);
                ReceiverInjector.injectPlayerTypeStore((LuxeMediaButtonReceiver) instance, graph.playerTypeStore);
                return;
            }
            TrackPlayerService s = (TrackPlayerService) instance;
            ServiceFieldInjector.setAudioManager(s, (AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
            ServiceFieldInjector.setDownloadCache(s, cache);
            // The data source factory is built over the same cache, with
            // DefaultHttpDataSource.Factory as its upstream provider.
            ServiceFieldInjector.setDataSourceFactory(s, ProvideCacheDataSourceFactory.create(playerModule,
                    DefaultHttpDataSource.Factory::new, () -> cache).get());
            ServiceFieldInjector.setAuthManager(s, authManager);
            ServiceFieldInjector.setAnalytics(s, analytics);
            ServiceFieldInjector.setMediaSessionProvider(s, sessions);
            // The same controller that queued the track, so the service plays from its queue and
            // the test reads progress back from it.
            ServiceFieldInjector.setPlaybackController(s, controller);
            ServiceFieldInjector.setPreferences(s, graph.playerPreferences);
            ServiceFieldInjector.setPlayerTypeStore(s, graph.playerTypeStore);
            // Unlike the graph's own wiring, this repository has the API and a HandlerScheduler on
            // the main looper.
            ServiceFieldInjector.setAdProvider(s, AdvertisementRepositoryFactory.create(() -> luxeServices,
                    () -> graph.advertisementPreferences, EventBus::getDefault,
                    () -> new HandlerScheduler(new Handler(Looper.getMainLooper())), () -> graph.gson).get());
            ServiceFieldInjector.setAudioFilterEffects(s, AudioFilterEffectsFactory.create(
                    EqualizerPreferencesFactory.create(() -> graph.preferences, () -> graph.gson), EventBus::getDefault).get());
            ServiceFieldInjector.setTrackApi(s, luxeServices);
            // A private EventBus rather than the default one used by the ad and effect parts.
            ServiceFieldInjector.setEventBus(s, new EventBus());
        };

        Track track = PlayerTestGraph.tracks(1).get(0);
        // The stream arrives at its playing rate, as from a radio or a slow network.
        media = new MockWebServer();
        media.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only /tone paths get the WAV. The cover request gets 404, so its load ends in an
                // error.
                return request.getPath().startsWith("/tone") ? new MockResponse().setBody(PlayerTestGraph.tone())
                        .throttleBody(16000, 1, TimeUnit.SECONDS) : new MockResponse().setResponseCode(404);
            }
        });
        media.start(InetAddress.getByName("127.0.0.1"), 0);
        // Both URLs point at the mock server, so the track's requests stay on this machine.
        track.track_url = media.url("/tone.wav").toString();
        track.image_url = media.url("/cover.png").toString();
        controller.playQueue(List.of(track), track, new QueueInfo(QueueInfo.QUEUE_FEED), new TrackPlaySource(1, 1, 1, 1));
        // The graph is fresh, so the first started intent is the one playQueue sent.
        Intent start = graph.startedServices().get(0);

        service = Robolectric.buildService(TrackPlayerService.class, start).create().startCommand(0, 1);
        // The player runs on its own thread against the test clock, so the clock is moved along until
        // 2 s have been played and the notification is up (it waits for the cover load).
        for (int i = 0; i < 3000 && (controller.getPosition() < 2
                || shadowOf(service.get()).getLastForegroundNotification() == null); i++) {
            // Each round moves the looper 10 ms and sleeps 5 ms of real time, for at most 3000
            // rounds. The stream arrives at 16,000 bytes a second, so at least about 2 s of real
            // time pass before the position reaches 2.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(controller.getPosition() >= 2);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertTrue(controller.isPlaying());
        // A controller on a session from the provider that was also injected into the service.
        MediaControllerCompat session = sessions.createSession().getController();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getPlaybackState().getState());

        // The notification's pause button: LuxeMediaButtonReceiver hands the media button to the
        // service (the session's dispatch of it to the callbacks is the framework's).
        graph.startedServices();
        // actions[1] is the notification's second action. Sending its PendingIntent reaches
        // LuxeMediaButtonReceiver, and idle() runs the main-looper work that follows, so the
        // receiver's start of the service is recorded.
        shadowOf(service.get()).getLastForegroundNotification().actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent button = graph.startedServices().get(0);
        assertEquals(TrackPlayerService.class.getName(), button.getComponent().getClassName());
        // The key is pause rather than play, since the service was playing when the button was
        // pressed.
        assertEquals(KeyEvent.KEYCODE_MEDIA_PAUSE, ((KeyEvent) button.getParcelableExtra(Intent.EXTRA_KEY_EVENT)).getKeyCode());
        sessions.releaseSession();
    }
}
