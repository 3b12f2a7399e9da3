/*
 * Tests FeedRepository built from its generated factory over two MockWebServers, one behind the
 * remote services and one behind the offline services. The ShowRepository inside it uses the same
 * pair. Each server's Dispatcher answers the shows request and either a one-podcast feed page
 * named after that server or a 503. The podcast name then tells which server a FeedResponse came
 * from. The IO scheduler is replaced with a trampoline, so getFeed's values are all present when
 * test() returns.
 */
package app.dravano.mobile.config.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ma.dravano.player.RadioPreferencesFactory;
import ma.dravano.player.shows.ShowRepositoryFactory;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.LuxeServicesFactory;
import ma.dravano.rest.NetworkModule;
import ma.dravano.rest.RetrofitFactory;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedRepositoryTest {
    /**
     * One show with id 3, marked default, plus the streaming urls the show response carries; the
     * first feed page is paired with this show.
     */
    private static final String SHOWS = "{\"shows\":[{\"id\":3,\"is_default\":1}],"
            + "\"radio_streaming_urls\":{\"high_quality\":\"h\",\"low_quality\":\"l\"}}";
    private final MockWebServer remote = new MockWebServer();
    private final MockWebServer offline = new MockWebServer();
    private FeedRepository repository;

    /** Serves the shows and a feed page whose one podcast names the server, or fails the feed. */
    private static Dispatcher serving(String name, boolean feedFails) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The shows request is answered even when feedFails is set, so only the feed
                // request fails.
                if (request.getPath().startsWith("/radio/api/v3/showsInfo")) {
                    return new MockResponse().setBody(SHOWS);
                }
                if (feedFails) {
                    return new MockResponse().setResponseCode(503);
                }
                return new MockResponse().setBody("{\"feeds\":[],\"podcasts\":[{\"name\":\"" + name + "\"}]}");
            }
        };
    }

    private static LuxeServices services(MockWebServer server) {
        NetworkModule module = new NetworkModule();
        // A Retrofit over a plain OkHttpClient, with no interceptors or cache, whose base url is
        // the server's root.
        return LuxeServicesFactory.create(module,
                RetrofitFactory.create(module, OkHttpClient::new, () -> server.url("/").toString())).get();
    }

    @Before
    public void setUp() throws Exception {
        // Runs IO-scheduled work on the calling thread, so the TestObserver has every value and
        // the terminal event at once.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("radio", Context.MODE_PRIVATE);
        LuxeServices remoteServices = services(remote);
        LuxeServices offlineServices = services(offline);
        // The feed and show repositories get the same remote and offline services, so both reach
        // the same two servers.
        repository = FeedRepositoryFactory.create(() -> remoteServices, () -> offlineServices,
                ShowRepositoryFactory.create(() -> remoteServices, () -> offlineServices,
                        RadioPreferencesFactory.create(() -> prefs))).get();
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        remote.shutdown();
        offline.shutdown();
    }

    private static String source(FeedResponse response) {
        return response.getFeedInfo().getPodcasts().get(0).getName();
    }

    @Test
    public void firstPagePairsTheShowWithTheOfflineThenTheRemoteFeed() {
        remote.setDispatcher(serving("remote", false));
        offline.setDispatcher(serving("offline", false));

        // The first page yields two values: first the offline feed, then the remote one.
        List<FeedResponse> responses = repository.getFeed(0).test().assertComplete().values();

        assertEquals(2, responses.size());
        assertEquals("offline", source(responses.get(0)));
        assertEquals("remote", source(responses.get(1)));
        // The remote response carries the default show from SHOWS, id 3.
        assertEquals(3, responses.get(1).getRadioShow().getId());
    }

    @Test
    public void offlineFeedErrorLeavesTheRemoteFeedAlone() {
        remote.setDispatcher(serving("remote", false));
        offline.setDispatcher(serving("offline", true));

        // A 503 from the offline feed must not reach the subscriber; only the remote value comes
        // through.
        List<FeedResponse> responses = repository.getFeed(0).test().assertNoErrors().values();

        assertEquals(1, responses.size());
        assertEquals("remote", source(responses.get(0)));
    }

    @Test
    public void laterPagesComeFromTheRemoteFeedWithoutAShow() throws Exception {
        remote.setDispatcher(serving("remote", false));

        List<FeedResponse> responses = repository.getFeed(10).test().assertComplete().values();

        assertEquals(1, responses.size());
        assertNull(responses.get(0).getRadioShow());
        // takeRequest returns the first request the remote server got. It is the feed page with
        // skip=10 and count=10, so no shows request comes before it.
        assertEquals("/feed/api/v4/feeds?skip=10&count=10", remote.takeRequest().getPath());
        // Later pages never touch the offline server.
        assertEquals(0, offline.getRequestCount());
    }
}
