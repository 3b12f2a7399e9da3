/*
 * Seeds the server through the host's API client with three favourite tracks and one playlist, and
 * reads the daily mix the server returns. It then shows a LibraryFragment in LibraryTestActivity
 * and uses await, which loops the main looper, until each adapter holds what the server has. A
 * click on the songs container must replace the fragment with a TrackCollectionFragment.
 */
package app.dravano.ma.ui.library;

import static app.dravano.ma.ui.library.LibraryHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;
import app.dravano.ui.collection.TrackCollectionFragment;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.Track;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The library tab against the stand-in server: its mixes, the user's favourites and playlists. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class LibraryFragmentTest {
    private LibraryHost host;

    @After
    public void tearDown() {
        // The host is created inside the test, so it is null if its start failed.
        if (host != null) host.stop();
    }

    /**
     * Keeps list order, so the comparisons below check order as well as content.
     */
    private static List<Integer> ids(List<? extends Track> tracks) {
        List<Integer> ids = new ArrayList<>();
        for (Track track : tracks) ids.add(track.getId());
        return ids;
    }

    @Test
    public void theLibraryListsMixesFavouritesAndPlaylistsAndShowAllOpensTheFullList() throws Exception {
        host = new LibraryHost(true);
        // blockingFirst waits for the server's answer, so the data exists before the fragment asks
        // for it.
        host.api.favouriteTracks(new int[]{101, 104, 107}, 2).blockingFirst();
        host.api.createCoversPlaylist("Road trip", new int[]{101}).blockingFirst();
        // Read from the same server the fragment queries; it must be non-empty, or the equality
        // check below would prove nothing.
        List<Integer> dailyMix = ids(host.api.getMixPlaylists().blockingFirst().getDailymix());
        assertFalse(dailyMix.isEmpty());
        LibraryTestActivity activity = Robolectric.buildActivity(LibraryTestActivity.class).setup().get();
        activity.show(new LibraryFragment());
        LibraryFragment fragment = (LibraryFragment) activity.current();

        // await gives up after 600 rounds of idling plus a 50 ms sleep, about 30 s, then fails its
        // assertion.
        await(() -> ids(fragment.dailyMixAdapter.getTracks()).equals(dailyMix));
        // One item for each of the three ids favourited above.
        await(() -> fragment.songAdapter.getItemCount() == 3);
        // The create item leads the user's playlists.
        await(() -> fragment.playlistAdapter.getItemCount() == 2);

        // The songs container is the show-all entry for the favourites.
        fragment.getView().findViewById(R.id.lib_song_container).performClick();
        // current() flushes pending transactions first, so a replace the fragment queued with
        // commit is seen.
        await(() -> activity.current() instanceof TrackCollectionFragment);
    }
}
