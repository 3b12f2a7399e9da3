/*
 * Opens SearchingActivity under Robolectric on a 400 by 2000 dp screen, so every row of a result
 * page is laid out, with the application logged in against a fresh StubServer. Expected rows come
 * from the server endpoints the app calls, read through TrackInfoActivityTest.get, so the
 * assertions follow whatever the server's data holds. rows reads the laid-out children of the
 * results list. Tests poll it with the shared await helper until it matches and use the shared
 * click helper for rows and buttons. One test covers the empty screen, a ranked query, the history
 * kept after the analytics upload, and clearing that history; the other opens a section's full
 * list.
 */
package app.dravano.ui.searching;

import static app.dravano.ma.ui.trackInfo.TrackInfoActivityTest.await;
import static app.dravano.ma.ui.trackInfo.TrackInfoActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;
import app.dravano.ma.ui.trackInfo.TrackInfoActivityTest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.LoginRequest;
import ma.dravano.player.analytics.AnalyticsEventService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;
import stubs.start.AppHost;

/** Search as the dashboard's toolbar opens it, through the real application and component, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class, qualifiers = "w400dp-h2000dp")
public class SearchingActivityTest {
    private StubServer server;
    private DravaNoApplication app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        // The trampoline scheduler is in place only for the blocking login and is reset before any
        // activity is built.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
        RxAndroidPlugins.reset();
    }

    @After
    public void tearDown() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
    }

    private JsonElement get(String path) {
        // Passes this test's server and app to TrackInfoActivityTest's helper and returns the
        // parsed JSON of the given server path.
        return TrackInfoActivityTest.get(server, app, path);
    }

    private static RecyclerView list(SearchingActivity activity) {
        return activity.findViewById(R.id.search_recyclerView);
    }

    /** The text of each row: a section's title, a result's title, a history entry, or the featured row. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Only children currently laid out are read, which is why the screen is tall; list order
        // follows the children's order in the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.search_header_title);
            // Tries the header title, then a result's track_title, then a plain title; a row with
            // none of them throws at getText unless it holds the nested list.
            text = text != null ? text : row.findViewById(R.id.track_title);
            text = text != null ? text : row.findViewById(R.id.title);
            // A row with the nested list_recycler_view is the featured carousel and is reported by
            // name rather than by text.
            texts.add(row.findViewById(R.id.list_recycler_view) != null ? "Featured playlists" : text.getText().toString());
        }
        return texts;
    }

    /**
     * Reads each item's name field; an item without one throws.
     */
    private static List<String> names(JsonArray items) {
        List<String> names = new ArrayList<>();
        for (JsonElement item : items) {
            names.add(item.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    @Test
    public void aQueryListsRankedResultsAndAPlayedResultIsKeptInTheHistory() throws Exception {
        SearchingActivity activity = Robolectric.buildActivity(SearchingActivity.class).setup().get();
        RecyclerView list = list(activity);
        // An empty query: no history yet, and the featured playlists.
        int featured = get("cover/api/v3/featuredPlaylists").getAsJsonArray().size();
        await(() -> rows(list).equals(List.of("Featured playlists")));
        RecyclerView covers = list.getChildAt(0).findViewById(R.id.list_recycler_view);
        // Waits until every featured cover is laid out in the nested list.
        await(() -> covers.getChildCount() == featured);

        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("paper", true);
        // Sends the query the app sends, to build the rows the screen should show.
        JsonObject found = get("search/api/v4/search?searchStr=paper&offset=0&limit=30").getAsJsonObject();
        // Songs score above podcasts here, so their section comes first.
        assertTrue(found.get("coversScore").getAsInt() > found.get("podcastScore").getAsInt());
        // The expected order is the Songs header, each cover's name, the Podcasts header, then
        // each podcast's name.
        List<String> expected = new ArrayList<>();
        expected.add("Songs");
        expected.addAll(names(found.getAsJsonArray("covers")));
        expected.add("Podcasts");
        expected.addAll(names(found.getAsJsonArray("podcasts")));
        await(() -> rows(list).equals(expected));

        // Playing a result records it; once the events are sent, the next search screen shows it.
        click(list.getChildAt(1));
        // The click may start other services first; the loop skips them until it reaches the
        // analytics upload.
        Intent upload = shadowOf(app).getNextStartedService();
        while (!AnalyticsEventService.class.getName().equals(upload.getComponent().getClassName())) {
            upload = shadowOf(app).getNextStartedService();
        }
        // Runs the upload service with that intent here, because Robolectric only records started
        // services; it is the upload that lets the server add the history entry.
        Robolectric.buildService(AnalyticsEventService.class, upload).create().startCommand(0, 1);
        await(() -> get("search/api/v4/search/history").getAsJsonArray().size() == 1);
        // Finishing this screen lets the next activity start fresh and load the history.
        activity.finish();

        SearchingActivity next = Robolectric.buildActivity(SearchingActivity.class).setup().get();
        RecyclerView history = list(next);
        // With a blank query, the new screen lists the played song as a history row above the
        // featured row.
        await(() -> rows(history).equals(List.of(expected.get(1), "Featured playlists")));
        // The history row's clear button removes the entry both on screen and on the server.
        click(history.getChildAt(0).findViewById(R.id.clear));
        await(() -> rows(history).equals(List.of("Featured playlists")));
        assertEquals(0, get("search/api/v4/search/history").getAsJsonArray().size());
    }

    @Test
    public void showAllOpensTheSectionsFullList() throws Exception {
        SearchingActivity activity = Robolectric.buildActivity(SearchingActivity.class).setup().get();
        RecyclerView list = list(activity);
        // As a user does, wait for the start screen: featured playlists that arrive later replace the results.
        await(() -> rows(list).equals(List.of("Featured playlists")));
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("e", true);
        // The same query with the type parameter gives the covers list that the full page must
        // match.
        List<String> all = names(get("search/api/v4/search?searchStr=e&offset=0&limit=30&type=2")
                .getAsJsonObject().getAsJsonArray("covers"));
        await(() -> rows(list).contains("Songs"));
        // The search shows only the first few songs; "show all" lists every one.
        List<String> shown = rows(list);
        // The mixed results show only part of that list.
        assertTrue(!shown.containsAll(all));
        // Finds the Songs header among the shown rows and clicks its show-all button.
        click(list.getChildAt(shown.indexOf("Songs")).findViewById(R.id.search_header_show_all));
        await(() -> {
            // The full list is a fragment placed in contentFrame; until that fragment and its view
            // exist, the poll builds an empty list, which does not match.
            View more = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getView();
            RecyclerView full = more == null ? null : more.findViewById(R.id.recyclerView);
            List<String> titles = new ArrayList<>();
            for (int i = 0; full != null && i < full.getChildCount(); i++) {
                titles.add(((TextView) full.getChildAt(i).findViewById(R.id.title)).getText().toString());
            }
            // The titles must equal the server's list in the same order.
            return titles.equals(all);
        });
    }
}
