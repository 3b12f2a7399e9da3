/*
 * Checks the podcasts tab against the catalogue the test host's API serves. It first builds the
 * expected category and show names in order, and one grid span per show. It then shows
 * PodcastHomeFragment in a test activity and polls until the adapter holds two more items than
 * that list. Each item from position 2 on is bound, and its title and span are read back. Clicking
 * the first show must record "show <id>" for the first show of the first category in the
 * activity's opened list.
 */
package app.dravano.ma.ui.podcast;

import static app.dravano.ma.ui.library.LibraryHost.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.ma.ui.library.LibraryHost;
import app.dravano.ma.ui.library.LibraryTestActivity;
import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ma.dravano.model.PodcastCategory;
import ma.dravano.model.RadioShow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The podcasts tab in the dashboard's container, against the stand-in server's catalogue. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class PodcastHomeFragmentTest {
    private LibraryHost host;

    @After
    public void tearDown() {
        // host stays null if the LibraryHost constructor threw, so there is nothing to stop.
        if (host != null) host.stop();
    }

    @Test
    public void theHomeListsTheCataloguesShowsAndAClickedShowIsOpened() throws Exception {
        host = new LibraryHost(true);
        List<String> expected = new ArrayList<>();
        List<Integer> spans = new ArrayList<>();
        for (PodcastCategory category : host.api.getPodcasts().blockingFirst().getCategories()) {
            expected.add(category.getName());
            // Expected spans per category: three shows give 1, 1, 2, because index 2 is even and
            // last; four shows give 1, 1, 1, 1.
            for (RadioShow show : category.getShows()) expected.add(show.getName());
            // A lone last show in its row takes the full width.
            for (int i = 0; i < category.getShows().size(); i++) spans.add(i % 2 == 0 && i == category.getShows().size() - 1 ? 2 : 1);
        }
        LibraryTestActivity activity = Robolectric.buildActivity(LibraryTestActivity.class).setup().get();
        activity.show(new PodcastHomeFragment());
        PodcastHomeFragment fragment = (PodcastHomeFragment) activity.current();
        RecyclerView list = fragment.recyclerView;
        RecyclerView.Adapter adapter = list.getAdapter();
        // The two leading items carry no catalogue text, which is why the count is 2 plus the
        // expected size and the loop below starts at 2.
        await(() -> adapter.getItemCount() == 2 + expected.size());

        List<String> shown = new ArrayList<>();
        List<Integer> shownSpans = new ArrayList<>();
        RecyclerView.ViewHolder firstShow = null;
        for (int i = 2; i < adapter.getItemCount(); i++) {
            // Holders are created and bound by hand, so texts can be read without laying the list
            // out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // View type 4 is a show cell, read through R.id.title; every other type here is a
            // category header, read through R.id.sectionTitle.
            TextView title = holder.itemView.findViewById(holder.getItemViewType() == 4 ? R.id.title : R.id.sectionTitle);
            shown.add(title.getText().toString());
            if (holder.getItemViewType() != 4) continue;
            // Spans are taken only for show cells, so shownSpans lines up one-to-one with the
            // per-show spans list.
            shownSpans.add(((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(i));
            if (firstShow == null) firstShow = holder;
        }
        assertEquals(expected, shown);
        assertEquals(spans, shownSpans);

        // firstShow is the first type-4 holder, which is the first show of the first category; the
        // lookup below picks that same show.
        firstShow.itemView.performClick();
        RadioShow first = host.api.getPodcasts().blockingFirst().getCategories().get(0).getShows().get(0);
        assertEquals(Collections.singletonList("show " + first.getId()), activity.opened);
    }
}
