/*
 * Covers DashboardActivity: where the start leads, the four tabs, the feed's rows, share and
 * notification links, the big player and the ad panel, plus a push message. Most tests go through
 * LibraryHost, whose app and api fields give the application and a client for the same server;
 * tearDown stops it. start builds the host on first use, turns the intro screen off, and sets up
 * the activity with the given intent, keeping the controller for later lifecycle calls. tab and
 * bigPlayer read the fragment in the main and player containers. The row helpers find list rows by
 * position or by text. Most steps wait through LibraryHost.await, since loading and playback
 * finish later.
 */
package app.dravano.ma.ui.home;

import static app.dravano.ma.ui.library.LibraryHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;
import app.dravano.ma.data.fcm.LuxeFCMService;
import app.dravano.ma.ui.advertise.AdSwipeView;
import app.dravano.ma.ui.advertise.AdvertiseFragment;
import app.dravano.ma.ui.cover.CoverHomeFragment;
import app.dravano.ma.ui.feed.FeedFragment;
import app.dravano.ma.ui.library.LibraryFragment;
import app.dravano.ma.ui.library.LibraryHost;
import app.dravano.ma.ui.player.track.TrackPlayerFragment;
import app.dravano.ma.ui.player.video.PodcastVideoPlayerFragment;
import app.dravano.ma.ui.podcast.PodcastHomeFragment;
import app.dravano.ma.ui.podcast.show.PodcastShowFragment;
import app.dravano.ma.ui.user.LoginActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.tapadoo.alerter.Alerter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.Feed;
import ma.dravano.model.advertisement.Advertisement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;
import stubs.start.AppHost;

/** The launcher: where the start leads, the tabs, the feed, share and notification links, push. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class DashboardActivityTest {
    private LibraryHost host;
    private ActivityController<DashboardActivity> controller;

    @After
    public void tearDown() {
        // host is null in tests that never build one, such as the login redirect test.
        if (host != null) host.stop();
    }

    private DashboardActivity start(Intent intent) throws Exception {
        // An existing host is reused, so tests that build one first to create links keep the same
        // app and server.
        host = host != null ? host : new LibraryHost(true);
        // With the intro off, the dashboard goes straight to its tabs.
        host.app.getLuxePreferences().setShowIntroScreen(false);
        controller = Robolectric.buildActivity(DashboardActivity.class, intent);
        return controller.setup().get();
    }

    private static Fragment tab(DashboardActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Fragment bigPlayer(DashboardActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.big_player_container);
    }

    /** The list's row at the position, scrolled to, or null. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the row bound; a position outside the list still returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The list's row that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // found keeps growing across children, so the first child with a match is returned; only
        // attached rows are searched.
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void withoutAnAccountTheStartLeadsToLogin() throws Exception {
        // No LibraryHost here: the application is created without any login, so there is no
        // account.
        StubServer server = StubServer.start(0, 0);
        try {
            AppHost.pointAtServer(server);
            AppHost.createApplication();
            // Only create is run, since the redirect and finish happen there.
            DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).create().get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSignedInUserLandsOnTheFeedAndTheTabBarSwitchesTabs() throws Exception {
        DashboardActivity activity = start(new Intent());
        FeedFragment feed = (FeedFragment) tab(activity);
        // The feed size is read from the same API, so the check does not depend on how many items
        // the server holds.
        int served = host.api.getFeeds(0, 10).blockingFirst().getFeeds().size();
        RecyclerView list = feed.getView().findViewById(R.id.feed_list);
        // The show on air leads the feed's items (ads may come between them).
        await(() -> list.getAdapter().getItemCount() > served);

        // Each tab swap is awaited because the fragment is replaced after the click returns.
        activity.findViewById(R.id.cover_tab).performClick();
        await(() -> tab(activity) instanceof CoverHomeFragment);
        activity.findViewById(R.id.podcast_tab).performClick();
        await(() -> tab(activity) instanceof PodcastHomeFragment);
        activity.findViewById(R.id.lib_tab).performClick();
        await(() -> tab(activity) instanceof LibraryFragment);
        activity.findViewById(R.id.feed_tab).performClick();
        await(() -> tab(activity) instanceof FeedFragment);
    }

    @Test
    public void theFeedShowsItsAdPlaysATappedVideoAndMarksThePlayingTrack() throws Exception {
        DashboardActivity activity = start(new Intent());
        RecyclerView list = tab(activity).getView().findViewById(R.id.feed_list);
        Advertisement ad = host.api.getAdvertisements().blockingFirst().getAdvertisements().get(0);
        List<Feed> feeds = host.api.getFeeds(0, 10).blockingFirst().getFeeds();
        // The show on air, the header, three items, then the ad (feed interval 3).
        await(() -> row(list, 5) != null && row(list, 5).findViewById(R.id.ad_description) != null);
        // Rows 0 and 1 are the show on air and the header, rows 2 to 4 are feeds 0 to 2, and row 5
        // is the ad.
        assertEquals(ad.getDescription(), ((TextView) row(list, 5).findViewById(R.id.ad_description)).getText().toString());

        // Row 6 is the item after the ad, which is feeds.get(3).
        row(list, 6).findViewById(R.id.video_track).performClick();
        assertEquals(feeds.get(3).getVideo().getId(), host.app.getVideoPlaybackManager().getCurrentTrack().getId());

        // Row 2 is feeds.get(0); once its track plays, the title turns colorPrimary.
        row(list, 2).findViewById(R.id.track).performClick();
        int marked = ContextCompat.getColor(activity, R.color.colorPrimary);
        await(() -> ((TextView) row(list, 2).findViewById(R.id.title)).getCurrentTextColor() == marked);
    }

    @Test
    public void aShareLinkAndANotificationLinkOpenTheShow() throws Exception {
        host = new LibraryHost(true);
        int showId = 51;
        // The link is created by the server itself, so the app resolves a link it really issued.
        String link = host.api.generateShareLink(1, showId).blockingFirst();
        DashboardActivity activity = start(new Intent().putExtra("share_id", link));
        // Lets delayed work from the link handling run before waiting on the tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> tab(activity) instanceof PodcastShowFragment);

        // Going back first means the next link's show fragment is a new result, not the one
        // already shown.
        activity.getSupportFragmentManager().popBackStackImmediate();
        // A link to a track the server doesn't have shows the error, and the next link is still handled.
        activity.onNewIntent(new Intent().putExtra("notification_type", "2").putExtra("deep_link_id", "999999"));
        await(Alerter::isShowing);
        // The same show id sent as a type "1" notification link opens the show again.
        activity.onNewIntent(new Intent().putExtra("notification_type", "1").putExtra("deep_link_id", String.valueOf(showId)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> tab(activity) instanceof PodcastShowFragment);

        // The show's one video: the shared item is its whole queue, and it plays.
        controller.pause().newIntent(new Intent().putExtra("share_id", host.api.generateShareLink(6, 203).blockingFirst())).resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> bigPlayer(activity) instanceof PodcastVideoPlayerFragment);
        assertEquals(203, host.app.getVideoPlaybackManager().getCurrentTrack().getId());
        assertEquals("Studio Tour (video)", ((TextView) activity.findViewById(R.id.title_track)).getText().toString());
    }

    @Test
    public void theBigPlayerSwitchesToThePlayerOfWhatIsPlayed() throws Exception {
        DashboardActivity activity = start(new Intent());
        Feed item = host.api.getFeeds(0, 10).blockingFirst().getFeeds().get(0);
        ((FeedFragment) tab(activity)).onTrackClicked(item, item.getTracks().get(0), item.getTracks());
        BigPlayerSwipe player = activity.findViewById(R.id.big_player_swipe);
        await(() -> bigPlayer(activity) instanceof TrackPlayerFragment && player.isExpanded());

        activity.openPodcastShowById(51, 5, 0);
        await(() -> tab(activity) instanceof PodcastShowFragment);
        RecyclerView episodes = tab(activity).getView().findViewById(R.id.recyclerView);
        // Scrolls 100 px on each poll until the episode's row is attached, since row by text sees
        // only attached rows.
        await(() -> {
            episodes.scrollBy(0, 100);
            return row(episodes, "Studio Tour (video)") != null;
        });
        row(episodes, "Studio Tour (video)").performClick();
        await(() -> bigPlayer(activity) instanceof PodcastVideoPlayerFragment && host.app.getVideoPlaybackManager().isPlaying() && player.isExpanded());

        // With the video player expanded, a notification link to a podcast track plays that track.
        activity.onNewIntent(new Intent().putExtra("notification_type", "2").putExtra("deep_link_id", "201"));
        await(() -> bigPlayer(activity) instanceof TrackPlayerFragment);
        // Lets the track load before its id is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(201, host.app.getPlaybackController().getCurrentTrack().getId());

        // Collapsed, a feed video pauses, and a feed track tapped after it plays.
        await(() -> tab(activity) instanceof FeedFragment);
        RecyclerView list = tab(activity).getView().findViewById(R.id.feed_list);
        // Row 6 is the feed's video item again, as in the feed test.
        await(() -> row(list, 6) != null && row(list, 6).findViewById(R.id.video_track) != null);
        row(list, 6).findViewById(R.id.video_track).performClick();
        await(() -> bigPlayer(activity) instanceof PodcastVideoPlayerFragment && host.app.getVideoPlaybackManager().isPlaying());
        // Back collapses the expanded player, which pauses the video, and the activity stays open.
        activity.onBackPressed();
        assertFalse(player.isExpanded());
        assertFalse(host.app.getVideoPlaybackManager().isPlaying());
        row(list, 2).findViewById(R.id.track).performClick();
        await(() -> bigPlayer(activity) instanceof TrackPlayerFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(item.getTracks().get(0).getId(), host.app.getPlaybackController().getCurrentTrack().getId());
        // The tapped track's feed item supplies the whole queue.
        assertEquals(item.getTracks().size(), host.app.getPlaybackController().getQueue().size());
    }

    @Test
    public void anAdvertisementOpensInTheAdPanelAndBackClosesIt() throws Exception {
        DashboardActivity activity = start(new Intent());
        Advertisement ad = host.api.getAdvertisements().blockingFirst().getAdvertisements().get(0);
        // Opens the ad directly, without going through a feed row.
        activity.showAdvertisement(ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ad_container) instanceof AdvertiseFragment);
        AdSwipeView panel = activity.findViewById(R.id.ad_swipe);
        assertTrue(panel.isSwiped());

        // Back closes the swiped ad panel before it would leave the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(panel.isSwiped());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPushMessageNotifiesAndItsTapOpensTheDashboardWithTheLink() throws Exception {
        // A host is built even without an activity, so the service runs inside a set-up
        // application.
        host = new LibraryHost(true);
        LuxeFCMService service = Robolectric.buildService(LuxeFCMService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "New episode");
        data.putString("body", "Listen now");
        data.putString("notification_type", "1");
        data.putString("deep_link_id", "7");
        // The message carries only data, and the service builds the notification from those keys.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is expected to post the notification under id 14.
        Notification notification = shadowOf(manager).getNotification(14);
        // The saved intent is what tapping the notification would launch, carrying the link's
        // extras.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("7", tap.getStringExtra("deep_link_id"));
    }
}
