/*
 * Drives the track, radio and podcast video player fragments inside PlayersTestActivity under
 * Robolectric, with the application pointed at a fresh StubServer for each test. setUp logs in
 * once, then builds a separate LuxeServices client that shares the app's auth session, so tests
 * can load fixtures and check what the server recorded. Each test puts data into the app's
 * playback or video manager and shows a fragment. It then polls the main looper with await until
 * the views catch up, and checks what clicks do to the player, to started services or to the
 * server. tearDown idles the looper before it disconnects the socket and stops the server.
 */
package app.dravano.ma.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.ma.ui.player.radio.RadioPlayerFragment;
import app.dravano.ma.ui.player.track.TrackPlayerFragment;
import app.dravano.ma.ui.player.video.PodcastVideoPlayerFragment;
import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ma.dravano.model.LoginRequest;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.RadioService;
import ma.dravano.player.SleepTimerOption;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkModule;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import stubs.start.AppHost;

/** The dashboard's big players (track, radio, podcast video), injected through the app's map, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class BigPlayersTest {
    private StubServer server;
    private DravaNoApplication app;
    private LuxeServices api;
    private PlayersTestActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        // Login is swapped to the trampoline scheduler so blockingFirst does not wait on a main
        // looper that nothing is pumping; reset restores the default before the activity is built.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
        RxAndroidPlugins.reset();
        NetworkModule network = new NetworkModule();
        // This client is separate from the app's own but uses AuthInterceptor with the same
        // AuthManager, so its requests carry the logged-in session.
        api = network.provideLuxeServices(network.provideRetrofit(new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(app, app.getAuthManager())).build(), server.getApiUrl()));
        // setup takes the activity through create, start and resume, so fragments shown later
        // attach to a resumed activity.
        activity = Robolectric.buildActivity(PlayersTestActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs the main-looper tasks still queued, so posted UI work finishes before the socket
        // and server go away.
        shadowOf(Looper.getMainLooper()).idle();
        // ProcessLifecycleOwner is process-wide, so the application observer is removed to keep it
        // from receiving lifecycle events after its test.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
        RxAndroidPlugins.reset();
    }

    /**
     * Polls up to 600 rounds with a 50 ms sleep, about 30 seconds, and idles the main looper each
     * round so posted UI updates and callbacks can run; the final assert fails the test if the
     * condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Keeps the tracks' titles in list order, so a server list can be searched by title.
     */
    private List<String> titles(List<? extends Track> tracks) {
        List<String> titles = new ArrayList<>();
        for (Track track : tracks) titles.add(track.getTitle());
        return titles;
    }

    /**
     * Assumes the id names a TextView in the activity; any other view type fails the cast.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts the adapter's items, not only the rows currently laid out.
     */
    private int rows() {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void trackPlayerShowsThePlayingTrackAndItsButtonsReachThePlayerAndTheServer() throws Exception {
        // The same list is queued and later compared with the row count.
        List<Track> tracks = api.getCoversPlaylistTracks(21, 0, 30).blockingFirst();
        PlaybackController controller = app.getPlaybackController();
        // The first track becomes the current one, so its title is what the player fragment must
        // show.
        controller.playQueue(tracks, tracks.get(0), new QueueInfo(QueueInfo.QUEUE_PLAYLIST), new TrackPlaySource(1, 21, 1, 21));
        activity.show(new TrackPlayerFragment());

        await(() -> "Morning Road".equals(text(R.id.title_track)));
        // The catalogue's 1.5 s track lasts 1 s: the label shows seconds of the player's milliseconds.
        assertEquals("0:01", text(R.id.totalLength));
        // One row for every queued track.
        assertEquals(tracks.size(), rows());

        activity.findViewById(R.id.playButton).performClick();
        // Clicking play while the controller is playing pauses it; the state is polled because the
        // change may not be immediate.
        await(() -> !controller.isPlaying());
        // Lets the debounced buttons take the next click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.like).performClick();
        // The like is checked on the server, by polling the user's favourites until the track's
        // title appears.
        await(() -> titles(api.getUserFavourites(2).blockingFirst()).contains("Morning Road"));
    }

    @Test
    public void radioPlayerShowsTheStreamOnAirAndItsPlayButtonStartsIt() throws Exception {
        activity.show(new RadioPlayerFragment());

        // The stand-in's default stream runs around the clock and comes first; "Night Shift" is the one show to come.
        await(() -> "Live Radio".equals(text(R.id.title_track)));
        assertEquals("Around the clock", text(R.id.subtitle_track));
        // Only the on-air stream is listed, so the grid holds a single row.
        assertEquals(1, rows());

        // Drains services started earlier, so the next intent read is the one the click starts.
        while (shadowOf(app).getNextStartedService() != null) { }
        activity.findViewById(R.id.playButton).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(RadioService.class.getName(), start.getComponent().getClassName());
        // The -1 default makes a missing radio_action extra fail the comparison.
        assertEquals(1, start.getIntExtra("radio_action", -1));

        // A show change cancels the ad schedule while an ad is still sliding in: no part of the ad plays on.
        RadioPlayerFragment radio = (RadioPlayerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Starts the server's first advertisement, then calls showReactPrompt at once, while the
        // ad is still starting.
        radio.showAdvertisement(0, 3000, api.getAdvertisements().blockingFirst().getAdvertisements().get(0));
        radio.showReactPrompt();
        // Advancing 5 seconds of looper time lets any ad step that survived the cancellation run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        PlayerGridAdapter.PlayerViewHolder row = (PlayerGridAdapter.PlayerViewHolder)
                ((RecyclerView) activity.findViewById(R.id.tracksScrollView)).findViewHolderForAdapterPosition(0);
        // The first row's progress bar still reads 0, so no part of the ad advanced it.
        assertEquals(0, row.progressBar.getProgress());
    }

    @Test
    public void radioSleepTimerIsChosenFromTheDialogAndReactWaitsForTheChatToOpen() throws Exception {
        activity.show(new RadioPlayerFragment());
        await(() -> "Live Radio".equals(text(R.id.title_track)));

        activity.findViewById(R.id.sleep_timer).performClick();
        // The sleep timer click opened this dialog; the cast expects an AppCompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rows follow the sleep_time labels: off, 10 minutes, ...
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(SleepTimerOption.TEN_MIN, app.getSleepTimerManager().getState());
        // Once a timer is set, its progress indicator shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sleep_timer_progress).getVisibility());

        // No chat status has come from the socket: react turns the radio on and says the chat is closed.
        while (shadowOf(app).getNextStartedService() != null) { }
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.reactButton).performClick();
        // The toast text is compared with the app's own string resource, so it follows any change
        // to that text.
        assertEquals(app.getString(R.string.react_state_offline), ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(app).getNextStartedService().getIntExtra("radio_action", -1));
    }

    @Test
    public void videoPlayerShowsTheQueuedVideoKeepsTheScreenOnAndPauses() throws Exception {
        // Queues the server's video as the only item, at index 0.
        Track video = api.getPodcastVideo(203).blockingFirst();
        VideoPlaybackManager videos = app.getVideoPlaybackManager();
        videos.setQueue(java.util.Collections.singletonList(video), video, 0);
        activity.show(new PodcastVideoPlayerFragment());

        await(() -> "Studio Tour (video)".equals(text(R.id.title_track)));
        int flags = activity.getWindow().getAttributes().flags;
        // Keep-screen-on is set on the hosting activity's window while the video fragment is
        // shown, and FLAG_SECURE stays clear.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_SECURE);

        // By the time the title shows, the queued video is already playing, so the click below
        // pauses it.
        assertTrue(videos.isPlaying());
        activity.findViewById(R.id.playButton).performClick();
        await(() -> !videos.isPlaying());
        // The play button stays visible after the pause.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playButton).getVisibility());
    }
}
