/*
 * Exercises the covers tab against a stub server, hosting CoverHomeFragment in the test's own Host
 * activity. Host logs each navigation request as a string in asked. For a playlist it also
 * replaces the tab with CoverTracksDetailFragment, so a test can check both what was requested and
 * the screen that followed. setUp runs main-thread and io Rx work inline and logs a user in.
 * layOut gives a list a fixed size so its rows bind. openMoodsPlaylist walks from the home list to
 * the first playlist of the "Moods" row, and followed reads the user's library back over HTTP to
 * check following.
 */
package app.dravano.ma.ui.cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.ma.albumdetail.AlbumDetailFragmentFactory;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity;
import app.dravano.ma.ui.cover.coverdetail.CoverTracksDetailFragment;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoActivity;
import app.dravano.ma.ui.home.DashboardNavigator;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.util.FragmentTransactions;
import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.LoginRequest;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.player.AdvertisementService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;
import stubs.start.AppHost;

/**
 * The covers tab against the stand-in server. Until the dashboard is in the build, the fragment is
 * hosted by an activity that takes the dashboard's navigator roles and records what is asked.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class CoverHomeTest {
    /** Stands where the dashboard will: the covers tab's host and navigator. */
    public static class Host extends AppCompatActivity implements CoverHomePresenter.PlaylistNavigator,
            DashboardNavigator.PlaybackEventListener {
        /**
         * Kept in call order, because tests compare the whole list.
         */
        final List<String> asked = new ArrayList<>();

        @Override
        protected void onCreate(Bundle state) {
            // The theme is set before super.onCreate so the AppCompat machinery finds an AppCompat
            // theme.
            setTheme(R.style.Theme_AppCompat_NoActionBar);
            super.onCreate(state);
            FrameLayout container = new FrameLayout(this);
            // Every fragment in these tests is added to, or replaced in, this id.
            container.setId(R.id.container);
            setContentView(container);
        }

        @Override
        public void routeToPlaylist(CoverPlaylist playlist, int source, int id) {
            // Recorded as, for example, "playlist 23 from 2/32" for playlist 23 opened with source
            // 2 and id 32.
            asked.add("playlist " + playlist.getId() + " from " + source + "/" + id);
            // As the dashboard does: the playlist's tracks replace the tab.
            FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container,
                    CoverTracksDetailFragment.newInstance(playlist, source, id), true);
        }

        @Override
        public void requestLiveBroadcast() {
            asked.add("live");
        }

        @Override
        public void requestProfile() {
            asked.add("profile");
        }

        @Override
        public void openSearching() {
            asked.add("search");
        }

        @Override
        public void requestQuestionGame() {
            asked.add("game");
        }
    }

    private StubServer server;
    private DravaNoApplication app;

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The io scheduler is trampolined too, so network calls made through Rx finish before the
        // calling line returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
    }

    @After
    public void tearDown() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    static void layOut(View view) {
        // EXACTLY specs fix the size at 1080x4000 whatever the parent; layout then places the
        // children, and idle runs whatever binding posted.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void coversHomeListsTheStandInsCollectionsAndOpensATappedPlaylist() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new CoverHomeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        layOut(list);
        // The second call lays the list out again after the first call's idle has run posted work,
        // so rows added or resized by that work are in place.
        layOut(list);

        // The toolbar row, then the catalogue's collections: "Featured" as a card stack, "Moods" as a row.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Featured", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("Moods", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
        // The "Moods" row holds its own nested list, which needs its own layout pass before its
        // rows exist.
        RecyclerView moods = list.getChildAt(2).findViewById(R.id.list_recycler_view);
        layOut(moods);
        assertEquals(2, moods.getAdapter().getItemCount());

        // The tap goes through Host.routeToPlaylist; the search tap goes through openSearching, so
        // the order of the two clicks fixes the order in asked.
        moods.getChildAt(0).performClick();
        list.getChildAt(0).findViewById(R.id.search_icon).performClick();
        assertEquals(List.of("playlist 23 from 2/32", "search"), host.asked);
    }

    /**
     * Asks the server directly, with the logged-in user's access token, which playlists are in the
     * library; a TreeSet makes the result sorted and duplicate-free for comparison.
     */
    private java.util.Set<Integer> followed() throws Exception {
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.getApiUrl() + "cover/api/v3/getLibraryPlaylists")
                .header("access-token", app.getAuthManager().getAccessToken()).build()).execute();
        java.util.Set<Integer> ids = new java.util.TreeSet<>();
        for (CoverPlaylist playlist : new com.google.gson.Gson().fromJson(response.body().string(), CoverPlaylist[].class)) {
            ids.add(playlist.getId());
        }
        return ids;
    }

    private RecyclerView openMoodsPlaylist(Host host) {
        // Follows the same path as the first test, ending with a tap on the first "Moods"
        // playlist.
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new CoverHomeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        layOut(list);
        layOut(list);
        RecyclerView moods = list.getChildAt(2).findViewById(R.id.list_recycler_view);
        layOut(moods);
        moods.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The replace removed the home fragment's view, so this id now finds the detail fragment's
        // track list.
        RecyclerView tracks = host.findViewById(R.id.recyclerView);
        layOut(tracks);
        layOut(tracks);
        return tracks;
    }

    @Test
    public void aPlaylistListsItsTracksPlaysTheTappedOneAndFollowsThroughTheStandIn() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView tracks = openMoodsPlaylist(host);

        // "After Midnight": the cover row, the info row, then its four tracks.
        assertEquals(6, tracks.getAdapter().getItemCount());
        String tapped = ((TextView) tracks.getChildAt(3).findViewById(R.id.title)).getText().toString();
        tracks.getChildAt(3).performClick();
        assertEquals(tapped, app.getPlaybackController().getCurrentTrack().getTitle());
        // Played from the covers tab (ui source 2) and its collection 32, of playlist 23 (play source 2).
        TrackPlaySource source = app.getTrackPlayerPreferences().getTrackPlaySource();
        // Order is ui source type, ui source id, play source type, play source id.
        assertEquals(List.of(2, 32, 2, 23), List.of(source.getUiSourceType(), source.getUiSourceId(), source.getPlaySourceType(), source.getPlaySourceId()));

        // Row 1, the info row, holds the follow button. The first tap follows playlist 23 and the
        // second unfollows it.
        tracks.getChildAt(1).findViewById(R.id.subscribe).performClick();
        assertEquals(java.util.Set.of(23), followed());
        // Rebinds row 1 with the followed state before the second tap.
        layOut(tracks);
        tracks.getChildAt(1).findViewById(R.id.subscribe).performClick();
        assertEquals(java.util.Set.of(), followed());

        // Row 0 is the cover row, whose more button opens the info screen.
        tracks.getChildAt(0).findViewById(R.id.more).performClick();
        android.content.Intent info = shadowOf(host).getNextStartedActivity();
        android.app.Activity infoScreen = Robolectric.buildActivity(PlaylistInfoActivity.class, info).setup().get();
        assertEquals("After Midnight", ((TextView) infoScreen.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aPlaylistOfTheCoversTabPlaysTheStandInsAudioAdFirst() throws Exception {
        // In the foreground the app loads the stand-in's ads.
        AppHost.toForeground();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView tracks = openMoodsPlaylist(host);
        // Drains every service already started, so the next started service is the one this tap
        // causes.
        while (shadowOf(app).getNextStartedService() != null) { }
        tracks.getChildAt(3).performClick();

        // The ad plays first, so the track has not started yet.
        assertFalse(app.getPlaybackController().isPlaying());
        ServiceController<AdvertisementService> ad = Robolectric.buildService(AdvertisementService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertEquals("Covers Weekend", shadowOf(shadowOf(ad.get()).getLastForegroundNotification()).getContentTitle());
        ad.destroy();
        // Returns the app to the background so later tests do not load ads.
        AppHost.toBackground();
    }

    @Test
    public void aGuestWhoFollowsIsSentToTheLoginPrompt() throws Exception {
        // Logs in again with the device-only request as a guest, replacing the user signed in by
        // setUp.
        app.getAuthManager().login(new LoginRequest(40, "device-1"), true).blockingFirst();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView tracks = openMoodsPlaylist(host);
        tracks.getChildAt(1).findViewById(R.id.subscribe).performClick();
        assertEquals(LoginPromptActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAlbumListsItsTracksAndItsInfoShowsIt() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The album is fetched straight from the server so the fragment is given the same data the
        // app would receive.
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.getApiUrl() + "cover/api/v3/covers/album/11")
                .header("access-token", app.getAuthManager().getAccessToken()).build()).execute();
        ma.dravano.model.covers.Album album = new com.google.gson.Gson().fromJson(response.body().string(), ma.dravano.model.covers.Album.class);
        host.getSupportFragmentManager().beginTransaction().add(R.id.container,
                AlbumDetailFragmentFactory.instance.newInstance(album, 1, 0)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tracks = host.findViewById(R.id.recyclerView);
        layOut(tracks);
        layOut(tracks);
        // Two header rows plus the album's four tracks.
        assertEquals(2 + 4, tracks.getAdapter().getItemCount());

        tracks.getChildAt(0).findViewById(R.id.more).performClick();
        android.content.Intent info = shadowOf(host).getNextStartedActivity();
        android.app.Activity infoScreen = Robolectric.buildActivity(AlbumInfoActivity.class, info).setup().get();
        assertEquals("Paper Lights", ((TextView) infoScreen.findViewById(R.id.title)).getText().toString());
    }
}
