/*
 * Checks which show ShowRepository reports as current, next and future, and how it combines a
 * primary and a backup service. Each MockWebServer backs its own LuxeServices, and the repository
 * gets the primary, then the backup, then RadioPreferences over a "radio" preferences file. The IO
 * scheduler is replaced with trampoline, so loadShows and observeCurrentOrBackup finish
 * synchronously inside test() and their results can be read right after. Show times are built
 * relative to the current clock.
 */
package ma.dravano.player.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.RadioShow;
import ma.dravano.player.RadioPreferences;
import ma.dravano.player.RadioPreferencesFactory;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.LuxeServicesFactory;
import ma.dravano.rest.NetworkModule;
import ma.dravano.rest.RetrofitFactory;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowRepositoryTest {
    /**
     * One hour in milliseconds; whole-hour offsets keep start and end times far from now, so the
     * test's own running time cannot move a show across a boundary.
     */
    private static final long HOUR = 3_600_000L;
    private final MockWebServer server = new MockWebServer();
    private final MockWebServer backup = new MockWebServer();
    private RadioPreferences radioPreferences;
    private ShowRepository repository;

    /**
     * Start and end are the current time plus the offsets, so a show built with 0 and 0 has
     * already ended by the time it is loaded.
     */
    static String show(int id, int isDefault, long startOffset, long endOffset) {
        long now = System.currentTimeMillis();
        return "{\"id\":" + id + ",\"is_default\":" + isDefault + ",\"start_date\":" + (now + startOffset)
                + ",\"end_date\":" + (now + endOffset) + "}";
    }

    /**
     * Fixed stream URLs ride along with every show list; loading stores the high-quality one.
     */
    static String showsInfo(String... shows) {
        return "{\"shows\":[" + String.join(",", shows) + "],\"radio_streaming_urls\":"
                + "{\"high_quality\":\"http://127.0.0.1/high\",\"low_quality\":\"http://127.0.0.1/low\"}}";
    }

    static LuxeServices services(MockWebServer server) {
        NetworkModule module = new NetworkModule();
        return LuxeServicesFactory.create(module,
                RetrofitFactory.create(module, OkHttpClient::new, () -> server.url("/").toString())).get();
    }

    @Before
    public void setUp() throws Exception {
        // Runs RxJava's IO work on the calling thread, so every request finishes before test()
        // returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("radio", Context.MODE_PRIVATE);
        radioPreferences = RadioPreferencesFactory.create(() -> prefs).get();
        LuxeServices primary = services(server);
        LuxeServices secondary = services(backup);
        repository = ShowRepositoryFactory.create(() -> primary, () -> secondary, () -> radioPreferences).get();
    }

    @After
    public void tearDown() throws Exception {
        // Resets the scheduler hook so it does not leak into other tests.
        RxJavaPlugins.reset();
        server.shutdown();
        backup.shutdown();
    }

    /**
     * Queues one response for the primary server, forces a load and returns the current show id,
     * or 0 when there is none.
     */
    private int currentIdAfterLoading(String body) {
        server.enqueue(new MockResponse().setBody(body));
        repository.loadShows(true).test().assertNoErrors();
        return repository.getCurrentShow() == null ? 0 : repository.getCurrentShow().getId();
    }

    @Test
    public void runningShowWinsAndTheDefaultStandsInWhenNoneRuns() {
        assertNull(repository.getCurrentShow());

        // Show 3 runs from an hour ago to an hour ahead and wins over default show 1; show 2
        // starts in an hour, so it is both the only future show and the next one.
        assertEquals(3, currentIdAfterLoading(showsInfo(show(1, 1, 0, 0), show(2, 0, HOUR, 2 * HOUR), show(3, 0, -HOUR, HOUR))));
        assertEquals("http://127.0.0.1/high", radioPreferences.getStreamUrl());
        assertEquals(List.of(2), ids(repository.getFutureShows()));
        assertEquals(2, repository.getNextShow().getId());

        // Show 4 has not started and show 6 has ended, so with nothing running the default show 5
        // becomes current.
        assertEquals(5, currentIdAfterLoading(showsInfo(show(4, 0, HOUR, 2 * HOUR), show(5, 1, 0, 0), show(6, 0, -2 * HOUR, -HOUR))));
        // Only an ended show and no default, so there is no current show and the helper returns 0.
        assertEquals(0, currentIdAfterLoading(showsInfo(show(7, 0, -2 * HOUR, -HOUR))));
    }

    @Test
    public void currentOrBackupAsksTheBackupFirstAndIgnoresItsFailure() {
        backup.enqueue(new MockResponse().setBody(showsInfo(show(8, 1, 0, 0))));
        server.enqueue(new MockResponse().setBody(showsInfo(show(9, 0, -HOUR, HOUR))));
        // Two values arrive, one after the backup answers and one after the primary answers, and
        // the current show ends as the primary's running show 9.
        repository.observeCurrentOrBackup().test().assertValueCount(2).assertComplete();
        assertEquals(9, repository.getCurrentShow().getId());

        backup.enqueue(new MockResponse().setResponseCode(500));
        // The primary list is cached now, so no second request is needed.
        assertEquals(9, repository.observeCurrentOrBackup().test().assertNoErrors().values().get(0).getId());
        // Across both calls the primary server saw only one request.
        assertEquals(1, server.getRequestCount());
    }

    private static List<Integer> ids(List<RadioShow> shows) {
        List<Integer> ids = new ArrayList<>();
        for (RadioShow show : shows) ids.add(show.getId());
        return ids;
    }
}
