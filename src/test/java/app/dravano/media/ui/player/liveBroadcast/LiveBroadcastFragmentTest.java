/*
 * Opens LiveBroadcastFragment in LiveBroadcastTestActivity while LibraryHost runs the app against
 * its server. setUp waits until the app's socket is connected. The first test has the server push
 * a stream url over the socket and reads the expected shows from the same API. It then checks the
 * WebView page, the bridge registered on it, the labels and the play button's two clicks. The
 * second test drops the socket first and checks that the activity receives only the "left
 * broadcast" event.
 */
package app.dravano.media.ui.player.liveBroadcast;

import static app.dravano.ma.ui.library.LibraryHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import app.dravano.ma.ui.library.LibraryHost;
import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ma.dravano.model.RadioShow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowWebView;

/** The live broadcast in the big player's container, against the stand-in's REST and socket servers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class LiveBroadcastFragmentTest {
    private LibraryHost host;
    private ActivityController<LiveBroadcastTestActivity> controller;

    @Before
    public void setUp() throws Exception {
        host = new LibraryHost(true);
        await(() -> host.server.getConnectedSocketCount() == 1);
    }

    @After
    public void tearDown() {
        // controller is still null when a test failed before open, and then there is no activity
        // to tear down.
        if (controller != null) controller.pause().stop().destroy();
        host.stop();
    }

    private LiveBroadcastFragment open() {
        controller = Robolectric.buildActivity(LiveBroadcastTestActivity.class).setup();
        // show commits with commitNow, so the fragment's views exist when this returns.
        return (LiveBroadcastFragment) controller.get().show(LiveBroadcastFactory.instance.newInstance(false));
    }

    private static int imageOf(ImageView view) {
        // Robolectric's drawable shadow keeps the resource id the drawable was loaded from, so
        // icons are compared by resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheLiveBroadcastFromTheServerAndPlayPauseGoesThroughTheBridge() throws Exception {
        String stream = host.server.getApiUrl() + "media/live";
        host.server.emitReactStatus(true, 7, true, stream);
        // Waits until the socket connection has the stream url, so the fragment sees it as soon as
        // it is opened.
        await(() -> host.app.getSocketConnection().getVideoPlaybackUrl() != null);
        RadioShow onAir = null;
        List<String> upcoming = new ArrayList<>();
        // The expected values come from the same API the fragment uses: the default show is on
        // air, and future shows make up the list.
        for (RadioShow show : host.api.getShowsInfo().blockingFirst().getShows()) {
            if (show.isDefault()) onAir = show;
            if (show.isFutureShow()) upcoming.add(show.getName());
        }
        LiveBroadcastFragment fragment = open();
        ShadowWebView page = shadowOf(fragment.playerView);

        // The stream's page is loaded with the bridge the page reports to.
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains(stream + "?"));
        PlayerBridge bridge = (PlayerBridge) page.getJavascriptInterface("BroadcastPlayerBridge");
        assertEquals(R.drawable.ic_react_active_24dp, imageOf(fragment.reactButton));
        String name = onAir.getName();
        await(() -> name.equals(fragment.titleTrack.getText().toString()));
        assertEquals(upcoming.size(), fragment.tracksView.getAdapter().getItemCount());
        assertEquals(R.drawable.play1, imageOf(fragment.playButton));

        // After the first click the bridge reports isPaused true and the button shows the pause
        // drawable.
        fragment.playButton.performClick();
        assertTrue(bridge.isPaused());
        assertEquals(R.drawable.radio_player_pause, imageOf(fragment.playButton));
        // Plays the page's reports through the bridge. Idling the looper then runs the UI updates
        // they post.
        bridge.sendInitialized();
        bridge.sendPlaying();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        fragment.playButton.performClick();
        assertFalse(bridge.isPaused());
        // The second click drives the page by loading a javascript: url, and the button goes back
        // to the play drawable.
        assertEquals("javascript:pauseVideo()", page.getLastLoadedUrl());
        assertEquals(R.drawable.play1, imageOf(fragment.playButton));
        assertEquals(View.VISIBLE, fragment.broadcastPlayerPlayContainer.getVisibility());
    }

    @Test
    public void withoutAStreamAndWithTheSocketGoneTheBroadcastIsLeftForTheRadio() throws Exception {
        // Disconnected again while waiting: a connect the start still had queued may open a new socket.
        await(() -> {
            // Disconnecting on each poll, not once, also closes a socket a queued connect might
            // open between polls.
            host.app.getSocketConnection().disconnect();
            return host.server.getConnectedSocketCount() == 0;
        });
        open();
        // With no stream url and no socket, opening the fragment must send exactly one event,
        // hideAdContainer, and nothing else.
        assertEquals(Collections.singletonList("left broadcast"), controller.get().events);
    }
}
