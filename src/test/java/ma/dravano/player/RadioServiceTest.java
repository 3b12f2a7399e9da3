/*
 * Runs RadioService end to end. One MockWebServer on the loopback address answers both the show
 * API and a throttled WAV stream, the app's injector fills the service's fields, and the service
 * is built from RadioPlayerController's start intent. The test then moves the main looper along
 * until the controller has stopped connecting and a foreground notification is up. Finally it
 * checks the controller flags and the media session's playing state.
 */
package ma.dravano.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import app.util.DeviceInfo;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import ma.dravano.player.analytics.AnalyticsManager_Factory;
import ma.dravano.player.analytics.AnalyticsPreferences_Factory;
import ma.dravano.player.shows.ShowRepositoryFactory;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkModule;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The radio job: RadioPlayerController starts RadioService, which plays the live stream from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PlayerTestApp.class)
public class RadioServiceTest {
    private final MockWebServer server = new MockWebServer();
    private ServiceController<RadioService> service;

    @After
    public void tearDown() throws Exception {
        // service stays null if the test fails before building it, and the server is shut down
        // either way.
        if (service != null) service.destroy();
        server.shutdown();
    }

    @Test
    public void startPlaysTheLiveStream() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path outside /live gets the show JSON. It lists one default show running
                // from a minute ago to an hour ahead, with both stream qualities pointing back at
                // /live, so either choice reaches the tone.
                if (request.getPath().startsWith("/live")) {
                    // A live stream arrives at its playing rate.
                    return new MockResponse().setBody(PlayerTestGraph.tone()).throttleBody(16000, 1, TimeUnit.SECONDS);
                }
                // Show times are epoch milliseconds from System.currentTimeMillis, so the window
                // brackets the moment of the request.
                long now = System.currentTimeMillis();
                String live = server.url("/live").toString();
                return new MockResponse().setBody("{\"shows\":[{\"id\":1,\"name\":\"Morning\",\"is_default\":1,"
                        + "\"start_date\":" + (now - 60_000) + ",\"end_date\":" + (now + 3_600_000) + "}],"
                        + "\"radio_streaming_urls\":{\"high_quality\":\"" + live + "\",\"low_quality\":\"" + live + "\"}}");
            }
        });
        // Port 0 lets the system pick a free port, which server.url then reports.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PlayerTestGraph graph = new PlayerTestGraph();
        // The cast holds because @Config names PlayerTestApp as the application.
        PlayerTestApp app = (PlayerTestApp) graph.app;
        graph.radioPreferences.setHighStreamUrl(server.url("/live").toString());
        RadioPlayerController radio = graph.newRadioPlayerController();
        MediaSessionProvider sessions = PlaybackEngineFactory.create(() -> app).get();
        NetworkModule network = new NetworkModule();
        // Retrofit's base URL is the server root, so the service's API calls land in the JSON
        // branch of the dispatcher.
        LuxeServices luxeServices = network.provideLuxeServices(network.provideRetrofit(new OkHttpClient(), server.url("/").toString()));
        // Set before the service is built. It casts every instance to RadioService, so it suits
        // only this service.
        app.injector = instance -> {
            RadioService s = (RadioService) instance;
            RadioServiceInjector.injectAudioManager(s, (AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
            // A plain HTTP source, so the stream is fetched straight from the mock server.
            RadioServiceInjector.injectDataSourceFactory(s, new DefaultHttpDataSource.Factory());
            RadioServiceInjector.injectAnalyticsTracker(s, AnalyticsManager_Factory.create(() -> app,
                    () -> new DeviceInfo(app, "1.0", 1),
                    AnalyticsPreferences_Factory.create(() -> graph.preferences, () -> graph.gson)).get());
            RadioServiceInjector.injectMediaSessionHolder(s, sessions);
            RadioServiceInjector.injectShowRepository(s, ShowRepositoryFactory.create(() -> luxeServices,
                    () -> luxeServices, () -> graph.radioPreferences).get());
            RadioServiceInjector.injectPlayerTypeStore(s, graph.playerTypeStore);
            RadioServiceInjector.injectRadioPlayerController(s, radio);
            RadioServiceInjector.injectRadioPreferences(s, graph.radioPreferences);
            RadioServiceInjector.injectEventBus(s, new EventBus());
        };

        radio.startRadio();
        // The graph is fresh, so get(0) is the start intent. startCommand passes flags 0 and start
        // id 1.
        service = Robolectric.buildService(RadioService.class, graph.startedServices().get(0)).create().startCommand(0, 1);
        // The player runs on its own thread against the test clock, so the clock is moved along until
        // the stream is ready and the show's notification is up.
        for (int i = 0; i < 3000 && (radio.isRadioPlaying()
                || shadowOf(service.get()).getLastForegroundNotification() == null); i++) {
            // The loop runs at most 3000 rounds of 10 ms looper time and 5 ms real sleep, about 30
            // s of looper time. The sleep gives the player thread real time to read the throttled
            // stream.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertFalse(radio.isRadioPlaying()); // no longer connecting
        assertTrue(radio.isRadioOn() && radio.isRadioActive());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // The state is read through a controller on a session from the same provider that was
        // injected into the service.
        PlaybackStateCompat state = sessions.createSession().getController().getPlaybackState();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state.getState());
        sessions.releaseSession();
    }
}
