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
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import app.auth.guard.AuthGuard;
import app.scheduler.HandlerScheduler;
import app.util.DeviceInfo;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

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
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;
import ma.dravano.rest.NetworkModule;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** The track player service takes the controller's queue and plays its track from a local file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TrackPlayerServiceTest.PlayerApp.class)
public class TrackPlayerServiceTest {
    private ServiceController<TrackPlayerService> service;
    private SimpleCache cache;
    private StubServer server;

    /** The app as the services see it: a logged-in user and an injector that sets the service fields. */
    public static class PlayerApp extends Application implements AuthGuard.UserAuthStatusProvider, HasAndroidInjector,
            HttpClientProvider {
        AndroidInjector<Object> injector;

        @Override
        public void onCreate() {
            super.onCreate();
            NetworkErrorTransformer.Companion.install(this);
        }

        @Override
        public boolean isAuthenticated() {
            return true;
        }

        @Override
        public AndroidInjector<Object> androidInjector() {
            return injector;
        }

        @Override
        public OkHttpClient createHttpClient() {
            return new OkHttpClient();
        }
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        if (cache != null) cache.release();
        if (server != null) server.stop();
    }

    @Test
    public void takesTheQueueAndReachesThePlayingState() throws Exception {
        PlayerTestGraph graph = new PlayerTestGraph();
        PlayerApp app = (PlayerApp) graph.app;
        PlaybackController controller = graph.newPlaybackController();
        MediaSessionProvider sessions = PlaybackEngineFactory.create(() -> app).get();
        SharedPreferences authPreferences = app.getSharedPreferences("auth", Context.MODE_PRIVATE);
        AuthManager authManager = new AuthManager(app, authPreferences, new TokenStorage(authPreferences), () -> null,
                new UserStorage(authPreferences, graph.gson));
        AnalyticsManager analytics = AnalyticsManager_Factory.create(() -> app, () -> new DeviceInfo(app, "1.0", 1),
                AnalyticsPreferences_Factory.create(() -> graph.preferences, () -> graph.gson)).get();
        server = StubServer.start(0, 0);
        NetworkModule network = new NetworkModule();
        LuxeServices luxeServices = network.provideLuxeServices(network.provideRetrofit(new OkHttpClient(), server.getApiUrl()));
        cache = new SimpleCache(Files.createTempDirectory("cache").toFile(), new NoOpCacheEvictor(), new ExoDatabaseProvider(app));
        app.injector = instance -> {
            TrackPlayerService s = (TrackPlayerService) instance;
            ServiceFieldInjector.setAudioManager(s, (AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
            ServiceFieldInjector.setAudioSink(s, cache);
            ServiceFieldInjector.setDataSourceFactory(s, new DefaultDataSourceFactory(app));
            ServiceFieldInjector.setAuthManager(s, authManager);
            ServiceFieldInjector.setAnalytics(s, analytics);
            ServiceFieldInjector.setPlayerEngine(s, sessions);
            ServiceFieldInjector.setPlaybackController(s, controller);
            ServiceFieldInjector.setPreferences(s, graph.playerPreferences);
            ServiceFieldInjector.setPlayerTypeStore(s, graph.playerTypeStore);
            ServiceFieldInjector.setAdProvider(s, AdvertisementRepositoryFactory.create(() -> luxeServices,
                    () -> graph.advertisementPreferences, EventBus::getDefault,
                    () -> new HandlerScheduler(new Handler(Looper.getMainLooper())), () -> graph.gson).get());
            ServiceFieldInjector.setAudioFilterEffects(s, AudioFilterEffectsFactory.create(
                    EqualizerPreferencesFactory.create(() -> graph.preferences, () -> graph.gson), EventBus::getDefault).get());
            ServiceFieldInjector.setTrackApi(s, luxeServices);
            ServiceFieldInjector.setEventBus(s, new EventBus());
        };

        Track track = PlayerTestGraph.tracks(1).get(0);
        track.track_url = Uri.fromFile(writeTone()).toString();
        track.image_url = "file:///android_asset/cover.png";
        controller.playQueue(List.of(track), track, new QueueInfo(QueueInfo.QUEUE_FEED), new TrackPlaySource(1, 1, 1, 1));
        Intent start = graph.startedServices().get(0);

        service = Robolectric.buildService(TrackPlayerService.class, start).create().startCommand(0, 1);
        // The notification comes once the cover load has ended; then, as the player runs on its own
        // thread against the test clock, the clock is moved along until 2 s have been played.
        for (int i = 0; i < 1000 && shadowOf(service.get()).getLastForegroundNotification() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        for (int i = 0; i < 1000 && controller.getPosition() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(controller.getPosition() >= 2);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertTrue(controller.isPlaying());
        PlaybackStateCompat state = sessions.createSession().getController().getPlaybackState();
        assertNotNull(state);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state.getState());
        sessions.releaseSession();
    }

    /** Four seconds of a 440 Hz tone as 16-bit mono PCM in a WAV file. */
    private static File writeTone() throws IOException {
        int rate = 44100;
        ByteBuffer pcm = ByteBuffer.allocate(rate * 8).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < rate * 4; i++) pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + pcm.capacity()).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(pcm.capacity());
        File file = File.createTempFile("tone", ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm.array());
        }
        return file;
    }
}
