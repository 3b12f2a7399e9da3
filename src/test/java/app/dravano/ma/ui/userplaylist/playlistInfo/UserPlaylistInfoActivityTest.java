/*
 * Tests UserPlaylistInfoActivity against a playlist created on the StubServer. It checks that the
 * sheet reloads the track count from the server, uploads a picked cover image and shares a link
 * that resolves to the playlist. It also checks that delete finishes with a result, and that a
 * delete the server rejects keeps the sheet open with a toast. setUp creates the playlist, adds
 * one more track and opens the activity with the older copy. The tests then act through the
 * screen's buttons and check the result through host.api.
 */
package app.dravano.ma.ui.userplaylist.playlistInfo;

import static app.dravano.ma.ui.library.LibraryHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import app.dravano.ma.ui.library.LibraryHost;
import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import ma.dravano.model.covers.CoverPlaylist;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** The user's playlist info sheet, opened as the playlist detail opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class UserPlaylistInfoActivityTest {
    private LibraryHost host;
    private CoverPlaylist playlist;
    private UserPlaylistInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        host = new LibraryHost(true);
        // The returned copy holds tracks 101 and 104, and this copy is what goes into the intent.
        playlist = host.api.createCoversPlaylist("Road trip", new int[]{101, 104}).blockingFirst();
        // A third track is added after the copy the screen is opened with.
        host.api.addCoversPlaylistTracks(playlist.getId(), new int[]{107}, true).blockingFirst();
        // The playlist is wrapped with Parceler under "extra_info_playlist", which the activity
        // reads.
        Intent intent = new Intent(host.app, UserPlaylistInfoActivity.class)
                .putExtra("extra_info_playlist", Parcels.wrap(playlist));
        activity = Robolectric.buildActivity(UserPlaylistInfoActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The signed-in user's playlists as the server has them now. In these tests only the one made
     * in setUp can be there, so get(0) is that playlist.
     */
    private List<CoverPlaylist> ownPlaylists() {
        return host.api.getUserCoversPlaylists().blockingFirst();
    }

    @Test
    public void showsTheTrackCountUploadsThePickedCoverAndSharesALink() throws Exception {
        TextView subtitle = activity.findViewById(R.id.subtitle);
        // A count of 3 shows the screen asked the server again, because the copy it was opened
        // with held two tracks.
        await(() -> "3 tracks · 0 followers".equals(subtitle.getText().toString()));

        activity.findViewById(R.id.change_cover).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Change cover opens a chooser, and the picker intent it wraps asks for any image type.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        File picked = File.createTempFile("cover", ".png");
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // A small temp file is returned to the activity as the picked image's Uri, just as if the
        // user had picked it in the chooser.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload finishes off the main thread, so the test polls until the server reports an
        // image URL under its media/uploads/ path.
        await(() -> {
            String image = ownPlaylists().get(0).getImageUrl();
            return image != null && image.startsWith(host.server.getApiUrl() + "media/uploads/");
        });

        activity.findViewById(R.id.share).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith(host.server.getApiUrl()));
        // The last path segment of the link is the share id, and looking it up has to give back
        // this playlist.
        assertEquals(playlist.getId(), host.api.getUserCoversPlaylistByShare(Uri.parse(link).getLastPathSegment())
                .blockingFirst().getId());
    }

    @Test
    public void deleteRemovesThePlaylistAndTellsTheDetailScreen() throws Exception {
        activity.findViewById(R.id.delete).performClick();
        await(activity::isFinishing);
        // The activity finishes with result code 3, and the server then lists no playlists for the
        // user.
        assertEquals(3, shadowOf(activity).getResultCode());
        assertTrue(ownPlaylists().isEmpty());
    }

    @Test
    public void aRefusedDeleteIsShownAndTheSheetStays() throws Exception {
        // The playlist is deleted on the server first, so the screen's own delete fails.
        host.api.deleteUserCoversPlaylist(playlist.getId()).blockingFirst();
        activity.findViewById(R.id.delete).performClick();
        // The only sign of the failure is a toast, and the sheet does not finish.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(!activity.isFinishing());
    }
}
