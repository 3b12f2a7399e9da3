/*
 * Exercises TrackCollectionFragment against a LibraryHost backend, using the id 2 for
 * favouriteTracks, newFragment and getUserFavourites. setUp marks tracks 101, 104 and 107 as
 * favourites through the host's API, shows the fragment in LibraryTestActivity and waits until the
 * adapter lists those three as TrackCardItem entries. userTracks reads what the adapter shows,
 * serverFavourites reads what the server holds, and row lays out the list so that a row's view can
 * be clicked. Both tests start from the three seeded favourites.
 */
package app.dravano.ui.collection;

import static app.dravano.ma.ui.library.LibraryHost.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.ma.ui.library.LibraryHost;
import app.dravano.ma.ui.library.LibraryTestActivity;
import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.Track;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The user's favourite songs, opened from the library's "show all", against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class TrackCollectionFragmentTest {
    private LibraryHost host;
    private LibraryTestActivity activity;
    private TrackCollectionFragment fragment;

    @Before
    public void setUp() throws Exception {
        host = new LibraryHost(true);
        host.api.favouriteTracks(new int[]{101, 104, 107}, 2).blockingFirst();
        activity = Robolectric.buildActivity(LibraryTestActivity.class).setup().get();
        activity.show(TrackCollectionFragmentFactory.factory.newFragment(2));
        fragment = (TrackCollectionFragment) activity.current();
        // The fragment loads asynchronously, so setUp polls until all three favourites appear as
        // cards before any test runs.
        await(() -> userTracks().size() == 3);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private List<Integer> userTracks() {
        List<Integer> ids = new ArrayList<>();
        // Only TrackCardItem entries count as the user's tracks; other adapter items, such as
        // TrackRowItem suggestions, are skipped.
        for (TrackCountStats item : fragment.getAdapter().getItems()) {
            if (item instanceof TrackCardItem) ids.add(((TrackCardItem) item).getTrack().getId());
        }
        return ids;
    }

    private List<Integer> serverFavourites() {
        List<Integer> ids = new ArrayList<>();
        for (Track track : host.api.getUserFavourites(2).blockingFirst()) ids.add(track.getId());
        return ids;
    }

    private View row(int position) {
        RecyclerView list = fragment.recyclerView;
        // The list is measured and laid out at a fixed 1080 by 4000 pixels so view holders are
        // bound; without this, findViewHolderForAdapterPosition can return null and the itemView
        // access would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aSuggestionAddedBecomesAFavourite() throws Exception {
        // Suggestions can arrive after the favourites, so the test first waits for any
        // TrackRowItem and then scans for the first position that holds one.
        await(() -> fragment.getAdapter().getItems().stream().anyMatch(item -> item instanceof TrackRowItem));
        int position = 0;
        while (!(fragment.getAdapter().getItems().get(position) instanceof TrackRowItem)) position++;
        int suggested = ((TrackRowItem) fragment.getAdapter().getItems().get(position)).getTrack().getId();
        row(position).findViewById(R.id.add).performClick();
        // Clicking add must update both sides: the server's favourites and the cards the fragment
        // shows.
        await(() -> serverFavourites().contains(suggested) && userTracks().contains(suggested));
    }

    @Test
    public void anEmptyCollectionShowsItsEmptyView() throws Exception {
        // All three seeded favourites are removed on the server, then a new fragment is shown so
        // its first load sees an empty collection; the field is pointed at the new fragment.
        host.api.unfavouriteTracks(new int[]{101, 104, 107}, 2).blockingFirst();
        activity.show(TrackCollectionFragmentFactory.factory.newFragment(2));
        fragment = (TrackCollectionFragment) activity.current();
        await(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        // Along with the empty view shown, the list itself must be hidden.
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
    }
}
