/*
 * Plays an audio ad through AdvertisementService, with the ad file served by a MockWebServer on
 * the loopback address, then skips it and checks that control returns to the track player. The
 * app's injector supplies the service with the shared graph objects, including the
 * PlaybackController, AdvertisementPlayerManager and MediaSessionProvider.
 * AdvertisementPlayerManager.playAdvertisement starts the service, the test delivers that start
 * intent, advances the clock until one second of the ad has played, then skips and delivers the
 * next intent. The assertions cover player flags, foreground notification, session state, a queued
 * analytics event and the service stopping itself.
 */
package ma.dravano.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import app.util.DeviceInfo;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.analytics.AnalyticsManager_Factory;
import ma.dravano.player.analytics.AnalyticsPreferences_Factory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The pre-roll job: the track player's ad plays from 127.0.0.1 in AdvertisementService, and a skip hands back to the track. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PlayerTestApp.class)
public class AdvertisementServiceTest {
    /**
     * Serves the ad audio; it is shut down in tearDown after the service is destroyed.
     */
    private final MockWebServer media = new MockWebServer();
    private ServiceController<AdvertisementService> service;

    @After
    public void tearDown() throws Exception {
        if (service != null) service.destroy();
        media.shutdown();
    }

    @Test
    public void playsTheAudioAdAndASkipHandsBackToTheTrack() throws Exception {
        // The tone body is throttled to 16000 bytes per second, so it streams over time rather
        // than arriving all at once.
        media.enqueue(new MockResponse().setBody(PlayerTestGraph.tone()).throttleBody(16000, 1, TimeUnit.SECONDS));
        // Port 0 picks a free port on the loopback address; media.url below builds the ad URL from
        // it.
        media.start(InetAddress.getByName("127.0.0.1"), 0);
        PlayerTestGraph graph = new PlayerTestGraph();
        PlayerTestApp app = (PlayerTestApp) graph.app;
        PlaybackController tracks = graph.newPlaybackController();
        AdvertisementPlayerManager ads = graph.advertisementPlayerManager;
        MediaSessionProvider sessions = PlaybackEngineFactory.create(() -> app).get();
        AnalyticsManager analytics = AnalyticsManager_Factory.create(() -> app, () -> new DeviceInfo(app, "1.0", 1),
                AnalyticsPreferences_Factory.create(() -> graph.preferences, () -> graph.gson)).get();
        // The injector must be set before buildService creates the service, so that each
        // dependency is in place when the service starts.
        app.injector = instance -> {
            AdvertisementService s = (AdvertisementService) instance;
            AdvertisementServiceInjector.setAudioManager(s, (AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
            AdvertisementServiceInjector.setDataSourceFactory(s, new DefaultHttpDataSource.Factory());
            AdvertisementServiceInjector.setAnalyticsTracker(s, analytics);
            AdvertisementServiceInjector.setSessionHolder(s, sessions);
            AdvertisementServiceInjector.setTrackPlayerManager(s, tracks);
            AdvertisementServiceInjector.setPlayerTypeStore(s, graph.playerTypeStore);
            AdvertisementServiceInjector.setVideoPlayerManager(s, graph.newVideoPlaybackManager());
            AdvertisementServiceInjector.setAdvertisementPlayerManager(s, ads);
            AdvertisementServiceInjector.setEventBus(s, new EventBus());
        };
        // The campaign audio URL points at the MockWebServer path, so the player fetches the
        // throttled tone.
        Advertisement ad = graph.gson.fromJson("{\"id\":7,\"type\":2,\"title\":\"Spring sale\",\"campaign_audio_url\":\""
                + media.url("/ad.wav") + "\"}", Advertisement.class);

        // As PlaybackController does for a track's pre-roll.
        ads.playAdvertisement(ad, false);
        // The service is built with the first intent that playAdvertisement started and given
        // start id 1, as the system would deliver it.
        service = Robolectric.buildService(AdvertisementService.class, graph.startedServices().get(0)).create().startCommand(0, 1);
        // The player runs on its own thread against the test clock: move the clock until 1 s of the ad is played.
        for (int i = 0; i < 3000 && ads.getAdProgress() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // The loop allows at most 3000 rounds, each moving the looper by 10 ms and sleeping 5 ms,
        // so this fails if one second of the ad never plays in that time.
        assertTrue(ads.getAdProgress() >= 1);
        assertTrue(ads.isAdPlaying() && ads.isAdUpdating() && ads.isAdReady());
        // A playing ad keeps the service in the foreground with a notification.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, sessions.createSession().getController().getPlaybackState().getState());
        // The session created for the check is released so it does not outlive the test.
        sessions.releaseSession();
        // One reach of the campaign waits for upload.
        assertTrue(graph.preferences.getString("analytics_events", "").contains("\"campaign_id\":7,\"count_type\":2"));

        // The result is discarded here; the next call is expected to return the intent produced by
        // the skip at index 0.
        graph.startedServices();
        ads.skipAd();
        // The skip's intent is delivered as start id 2, the command the service handles to hand
        // playback back.
        service.withIntent(graph.startedServices().get(0)).startCommand(0, 2);
        assertTrue(ads.isAdFinished());
        assertFalse(ads.isAdModeActive());
        assertTrue(tracks.isPlaying());
        List<Intent> started = graph.startedServices();
        // The most recently started service must be TrackPlayerService, showing that the track
        // resumed after the ad.
        assertEquals(TrackPlayerService.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // After the skip, the service both stops itself and leaves the foreground.
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }
}
