/*
 * Tests AdvertisementRepository against a MockWebServer that serves the fixed ADS list. register
 * fetches the list, posts AdvertisementEvent.CHANGED on an EventBus this test subscribes to and
 * keeps it in preferences, after which radio-show and video-track lookups rotate through the
 * matching ads. Refreshes are scheduled on the main looper through a HandlerScheduler, so moving
 * the looper clock triggers them. They stop once every registered Context has unregistered.
 */
package ma.dravano.player.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.scheduler.HandlerSchedulerFactory;

import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ma.dravano.model.Track;
import ma.dravano.player.AdvertisementPreferencesFactory;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.LuxeServicesFactory;
import ma.dravano.rest.NetworkModule;
import ma.dravano.rest.RetrofitFactory;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementRepositoryTest {
    // Ads 1 and 2 target radio show 5 (ad 3 is a video ad, ad 4 targets show 6); ads 5 and 6
    // are video ads for podcast video 9, and ad 6 plays in the Vimeo player.
    private static final String ADS = "{\"settings\":{\"is_enabled\":true,\"audio_frequency\":3},\"advertisements\":["
            + ad(1, 1, 1, "radio_shows", false, 5) + "," + ad(2, 1, 1, "radio_shows", true) + ","
            + ad(3, 3, 1, "radio_shows", false, 5) + "," + ad(4, 1, 1, "radio_shows", false, 6) + ","
            + ad(5, 3, 1, "podcast_videos", false, 9) + "," + ad(6, 3, 2, "podcast_videos", false, 9) + "]}";

    /**
     * Started in setUp, and answers requests from its queue of enqueued responses.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled by onEvent with each AdvertisementEvent posted on the test's bus.
     */
    private final List<Object> events = new ArrayList<>();
    private Application app;
    private AdvertisementRepositoryFactory factory;

    /**
     * Builds one ad with a single campaign segment whose item_ids are the varargs joined by
     * commas. With no items, as for ad 2, the list is empty. For example, ad(4, 1, 1,
     * "radio_shows", false, 6) gives item_ids [6] with everywhere false.
     */
    private static String ad(int id, int type, int videoAdType, String segment, boolean everywhere, int... items) {
        StringBuilder ids = new StringBuilder();
        for (int item : items) ids.append(ids.length() == 0 ? "" : ",").append(item);
        return "{\"id\":" + id + ",\"type\":" + type + ",\"video_ad_type\":" + videoAdType
                + ",\"campaign_segments\":[{\"segment_type\":\"" + segment + "\",\"everywhere\":" + everywhere
                + ",\"item_ids\":[" + ids + "]}]}";
    }

    @Subscribe
    public void onEvent(AdvertisementEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // The trampoline runs io-scheduled work on the calling thread, so the fetch finishes
        // inside register and the assertions right after it see the request and the event.
        // tearDown resets this so other tests keep the normal scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server.start();
        app = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        NetworkModule module = new NetworkModule();
        LuxeServices services = LuxeServicesFactory.create(module,
                RetrofitFactory.create(module, OkHttpClient::new, () -> server.url("/").toString())).get();
        EventBus eventBus = new EventBus();
        eventBus.register(this);
        // Each factory.get() builds a new repository that shares the ads preferences file and the
        // same EventBus.
        factory = AdvertisementRepositoryFactory.create(() -> services,
                AdvertisementPreferencesFactory.create(() -> app.getSharedPreferences("ads", Context.MODE_PRIVATE), () -> gson),
                () -> eventBus, HandlerSchedulerFactory.create(() -> new Handler(Looper.getMainLooper()))::get, () -> gson);
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        server.shutdown();
    }

    /**
     * Asks the given number of times and keeps the distinct ids. A null answer would throw here.
     */
    private Set<Integer> radioAdIds(AdvertisementRepository repository, int showId, int calls) {
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < calls; i++) ids.add(repository.getRadioShowAdvertisement(showId).getId());
        return ids;
    }

    @Test
    public void registerFetchesAdsThatRotateThroughTheMatchingSegment() throws Exception {
        server.enqueue(new MockResponse().setBody(ADS));
        AdvertisementRepository repository = factory.get();
        // Before register nothing has been fetched or saved, so there is no ad for show 5.
        assertNull(repository.getRadioShowAdvertisement(5));

        repository.register(app);

        // takeRequest returns the first request, the one register made.
        assertEquals("/ads/api/v3/advertisements", server.takeRequest().getPath());
        assertEquals(List.of(AdvertisementEvent.CHANGED), events);
        // audio_frequency 3 in ADS comes back as 4 from the setting.
        assertEquals(4, repository.getAdvertisementSetting().getAudioFrequency());
        // One pass over the shuffled queue returns each audio ad aimed at show 5 once.
        assertEquals(Set.of(1, 2), radioAdIds(repository, 5, 2));
        // A second pass over show 5 yields the same two ads again, so the rotation starts over
        // once each ad has been handed out. For show 6, only ad 4 names it and ad 2 applies
        // everywhere, which is why the later repository returns exactly those two.
        assertEquals(Set.of(1, 2), radioAdIds(repository, 5, 2));
        // Ad 2 applies everywhere, so it is the only one for a show nothing else targets.
        assertEquals(Set.of(2), radioAdIds(repository, 77, 3));
        // A repository built later starts from the saved info, before any request.
        assertEquals(Set.of(2, 4), radioAdIds(factory.get(), 6, 2));
    }

    @Test
    public void vimeoVideoAdsAreHandedOutOnlyWhenAllowed() {
        server.enqueue(new MockResponse().setBody(ADS));
        AdvertisementRepository repository = factory.get();
        repository.register(app);
        Track video = new Track();
        video.id = 9;
        video.media_type = Track.MEDIA_TYPE_VIDEO;

        // Without setAllowVimeoAds, the six calls return ad 5 or null and never ad 6, whose
        // video_ad_type is 2. Null is recorded as 0.
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            ma.dravano.model.advertisement.Advertisement ad = repository.getTrackVideoAdvertisement(video);
            seen.add(ad == null ? 0 : ad.getId());
        }
        assertEquals(Set.of(0, 5), seen);

        // Once allowed, two calls return both 5 and 6, so the rotation covers ad 6 too.
        repository.setAllowVimeoAds(true);
        seen.clear();
        for (int i = 0; i < 2; i++) seen.add(repository.getTrackVideoAdvertisement(video).getId());
        assertEquals(Set.of(5, 6), seen);
    }

    @Test
    public void refreshRepeatsEveryThreeMinutesUntilTheLastContextUnregisters() throws Exception {
        // One response per expected request: the first register and two refreshes.
        for (int i = 0; i < 3; i++) server.enqueue(new MockResponse().setBody(ADS));
        AdvertisementRepository repository = factory.get();
        // A second, distinct Context. Registering it as well triggers no further request, as the
        // count of 1 shows.
        Context other = new android.content.ContextWrapper(app);
        repository.register(app);
        repository.register(other);
        assertEquals(1, server.getRequestCount());

        // Three minutes of looper time run the first scheduled refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(2, server.getRequestCount());
        // Equal info is not announced again.
        assertEquals(1, events.size());

        // With other still registered, refreshing goes on. Once both are gone, six more minutes
        // bring no request.
        repository.unregister(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(3, server.getRequestCount());
        repository.unregister(other);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(3, server.getRequestCount());
    }
}
