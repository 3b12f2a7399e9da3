/*
 * Tests AddPlaylistTrackFragment: the user picks a playlist, and the chosen track is added to the
 * end of that playlist on the StubServer. LibraryHost supplies the signed-in app, the API client
 * used to set up and check server data, and the await helper. LibraryTestActivity hosts the
 * fragment, so the fragment is tested without the screens that normally open it.
 */
package app.dravano.ma.ui.userplaylist.addtrack;

import static app.dravano.ma.ui.library.LibraryHost.await;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.ma.ui.library.LibraryHost;
import app.dravano.ma.ui.library.LibraryTestActivity;
import app.dravano.main.DravaNoApplication;

import java.util.List;

import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Adding a track to one of the user's playlists, as a track's options open it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class AddPlaylistTrackFragmentTest {
    /**
     * Assigned inside the test and stopped in tearDown.
     */
    private LibraryHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void addsTheTrackToTheChosenPlaylist() throws Exception {
        host = new LibraryHost(true);
        // A playlist holding only track 101 is created first, so it shows up in the fragment's
        // list.
        CoverPlaylist playlist = host.api.createCoversPlaylist("Road trip", new int[]{101}).blockingFirst();
        // The first similar track of 101 is the track to add.
        Track track = host.api.getSimilarTracks("101").blockingFirst().get(0);
        LibraryTestActivity activity = Robolectric.buildActivity(LibraryTestActivity.class).setup().get();
        activity.show(AddPlaylistTrackFragmentFactory.newInstance(track));
        AddPlaylistTrackFragment screen = (AddPlaylistTrackFragment) activity.current();
        // The list loads asynchronously, so the test waits until the adapter reports two items
        // before using position 1.
        await(() -> screen.recyclerView.getAdapter().getItemCount() == 2);

        RecyclerView list = screen.recyclerView;
        // RecyclerView creates view holders only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // The row at adapter position 1 is clicked to choose it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The playlist has to end up with two tracks, 101 followed by the chosen track, which
        // shows the track was appended.
        await(() -> {
            List<Track> tracks = host.api.getUserCoversPlaylistTracks(playlist.getId()).blockingFirst();
            return tracks.size() == 2 && tracks.get(1).getId() == track.getId();
        });
    }
}
