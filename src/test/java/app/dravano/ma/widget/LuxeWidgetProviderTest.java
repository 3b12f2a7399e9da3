/*
 * Tests that the home-screen widget's play/pause button controls the app's PlaybackController. The
 * test starts a playlist from the StubServer, creates the widget through Robolectric's
 * AppWidgetManager shadow, then clicks the button twice and waits for playback to stop and start
 * again.
 */
package app.dravano.ma.widget;

import static app.dravano.ma.ui.library.LibraryHost.await;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;

import app.dravano.ma.ui.library.LibraryHost;
import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import java.util.List;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.player.PlaybackController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The home-screen widget over the track player, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class LuxeWidgetProviderTest {
    /**
     * Assigned inside the test and stopped in tearDown.
     */
    private LibraryHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void itsButtonPausesThePlayingTrackAndResumesIt() throws Exception {
        host = new LibraryHost(true);
        // Loads the tracks of playlist 21, from index 0 up to 30 tracks, to play as the queue.
        List<Track> tracks = host.api.getCoversPlaylistTracks(21, 0, 30).blockingFirst();
        PlaybackController player = host.app.getPlaybackController();
        // Playback starts from the first track, so the widget has a playing track to act on.
        player.playQueue(tracks, tracks.get(0), new QueueInfo(QueueInfo.QUEUE_PLAYLIST), new TrackPlaySource(1, 21, 1, 21));
        AppWidgetManager widgets = AppWidgetManager.getInstance(host.app);
        // createWidget returns a widget id, and getViewFor gives the view the provider put on it,
        // so buttons on that view can be clicked directly.
        View widget = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(LuxeWidgetProvider.class, R.layout.widget_luxe));

        widget.findViewById(R.id.widget_play_pause).performClick();
        // The pause takes effect asynchronously, so the test polls until the player stops.
        await(() -> !player.isPlaying());
        widget.findViewById(R.id.widget_play_pause).performClick();
        // The second click on the same button has to resume playback.
        await(player::isPlaying);
    }
}
