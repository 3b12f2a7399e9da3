/*
 * Hosts the main screen: a bottom bar with four tabs, a content container with its own fragment
 * back stack, a swipeable big player, and an advertisement swipe overlay. Taps, swipes and intents
 * are passed to the presenter, and the presenter calls back into the navigator methods here to
 * swap fragments, start activities and show dialogs or banners. selectedTab is the state that
 * selectTab, updateTabColors, openLibrary and saved instance state keep in step, and views are
 * reached through findCachedView. The presenter is attached in onResume and detached in onPause,
 * and onCreate and onNewIntent both leave for the login screen when isReady is false.
 */
package app.dravano.ma.ui.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dravano.main.R;
import app.dravano.main.ViewIds;
import app.dravano.ma.albumdetail.AlbumDetailFragmentFactory;
import app.dravano.ma.base.BaseGuardedActivity;
import app.dravano.ma.ui.advertise.AdSwipeListener;
import app.dravano.ma.ui.advertise.AdSwipeView;
import app.dravano.ma.ui.advertise.AdvertisementFragmentFactory;
import app.dravano.ma.ui.advertise.AdvertisementPresenter;
import app.dravano.ui.collection.TrackCollectionPresenter;
import app.dravano.ma.ui.cover.CoverHomeFragment;
import app.dravano.ma.ui.cover.CoverHomePresenter;
import app.dravano.ma.ui.cover.coverdetail.CoverTracksDetailFragment;
import app.dravano.ma.ui.feed.FeedFragment;
import app.dravano.ma.ui.feed.FeedPresenter;
import app.dravano.ma.ui.game.QuestionActivity;
import app.dravano.ma.ui.intro.IntroActivity;
import app.dravano.ma.ui.library.LibraryFragment;
import app.dravano.ma.ui.player.BigPlayerLayout;
import app.dravano.ma.ui.player.PlayerEventListener;
import app.dravano.media.ui.player.liveBroadcast.LiveBroadcastFactory;
import app.dravano.media.ui.player.liveBroadcast.LiveBroadcastFragment;
import app.dravano.ma.ui.player.radio.RadioPlayerFragment;
import app.dravano.ma.ui.player.track.TrackPlayerFragment;
import app.dravano.ma.ui.player.video.PodcastVideoPlayerFragment;
import app.dravano.ma.ui.podcast.PodcastHomeFragment;
import app.dravano.ma.ui.podcast.PodcastHomePresenter;
import app.dravano.ma.ui.podcast.show.PodcastShowFragment;
import app.dravano.ma.ui.profile.UpdateProfileActivity;
import app.dravano.ma.ui.radio.react.ReactActivity;
import app.dravano.ma.ui.radio.react.ReactFragment;
import app.dravano.ui.searching.SearchingActivity;
import app.dravano.ma.ui.setting.SettingActivity;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragmentFactory;
import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragmentFactory;
import app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragment;
import app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragmentFactory;
import app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity;
import app.dravano.ma.util.FragmentTransactions;
import app.util.AppUtils;
import app.util.NetworkUtils;
import bolts.AppLinks;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.tapadoo.alerter.Alerter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import kotlin.text.StringsKt;
import org.parceler.Parcels;
import timber.log.Timber;

import java.util.HashMap;
import java.util.List;

import ma.dravano.model.NotificationLinkInfo;
import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.model.WhatsNewItem;
import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.covers.Album;
import ma.dravano.model.covers.CoverPlaylist;

/**
 * One activity acts as the view for several presenters at once: the dashboard, podcast home, feed,
 * cover home, track collection and advertisement navigators all call back here, because this
 * activity owns the containers those screens are placed in. It also hands out the Dagger injector
 * to the fragments it hosts through androidInjector.
 */
public final class DashboardActivity extends BaseGuardedActivity implements DashboardNavigator.HomeView, PodcastHomePresenter.PodcastHomeNavigator, FeedPresenter.FeedNavigator, CoverHomePresenter.PlaylistNavigator, PlayerEventListener, TrackCollectionPresenter.TrackCollectionNavigator, AdvertisementPresenter.Navigator, DashboardNavigator.ProgressListener, DashboardNavigator.PlaybackEventListener, HasAndroidInjector {
    /**
     * Last artwork URL applied to the mini player image. setNowPlayingImage compares each new URL
     * against it to skip the fade when the same artwork is set again; it stays null until a
     * non-empty URL arrives.
     */
    private String playingImageUrl;
    /**
     * onCreate dereferences this directly once isReady passes, so it has to be set before onCreate
     * gets that far.
     */
    public DashboardNavigator presenter;
    /**
     * Current tab position, with the mapping from createTabFragment: 1 feed, 2 cover, 3 podcast, 4
     * library. -1 means no tab has been chosen yet, and updateTabColors then paints every tab in
     * the default color.
     */
    private int selectedTab = -1;
    /**
     * Map from view id to the view found for that id, created on first use by findCachedView.
     */
    private HashMap viewCache;
    /**
     * Returned by androidInjector so fragments hosted here can be injected.
     */
    public DispatchingAndroidInjector<Object> injector;

    private final void popBackStackAll() {
        // Drops every back stack entry of the main fragment manager, leaving the tab's root
        // fragment in the container. Used before switching tabs, on a tab reselect, and when a
        // detail screen of the same type is already on top.
        FragmentTransactions.clearBackStack(getSupportFragmentManager());
    }

    /**
     * Reads the notification_type and deep_link_id extras as strings. It returns null unless both
     * are present, numeric and non-zero. For example, "3" and "42" give NotificationLinkInfo(3,
     * 42). "0" and "42" give null, and so do "3" and "abc", although the non-numeric case is
     * logged first.
     */
    private final NotificationLinkInfo getNotificationLinkInfo() {
        int parseInt;
        int parseInt2;
        try {
            Intent intent = getIntent();
            String stringExtra = intent.getStringExtra("notification_type");
            String stringExtra2 = intent.getStringExtra("deep_link_id");
            if (!(stringExtra == null || stringExtra2 == null)) {
                parseInt = Integer.parseInt(stringExtra);
                parseInt2 = Integer.parseInt(stringExtra2);
                // Zero in either value counts as no link, the same as a missing extra.
                if (parseInt != 0 && parseInt2 != 0) {
                    return new NotificationLinkInfo(parseInt, parseInt2);
                }
            }
        } catch (NumberFormatException e1) {
            Timber.e(e1);
        }
        return null;
    }

    /**
     * Returns the big player container's fragment only when it is a LiveBroadcastFragment, so
     * callers can read null as "no live broadcast in the player".
     */
    private final LiveBroadcastFragment getLiveBroadcastFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.big_player_container);
        if (fragment instanceof LiveBroadcastFragment) {
            return (LiveBroadcastFragment) fragment;
        }
        return null;
    }

    /**
     * Finds the link the activity was launched with, in priority order. First comes the App Links
     * target URL, then the data URI of a VIEW intent, then the share_id extra. Returns null when
     * none applies; the share_id branch is reached only when the intent has an extras bundle at
     * all.
     */
    private final String getDeepLinkOrShareId() {
        Uri parsedUri = AppLinks.getTargetUrl(getIntent());
        if (parsedUri != null) {
            return parsedUri.toString();
        }
        Intent intent = getIntent();
        // A VIEW intent without data falls through to the extras check below.
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            Intent intent2 = getIntent();
            if (intent2.getData() != null) {
                Intent intent3 = getIntent();
                Uri data = intent3.getData();
                return data.toString();
            }
        }
        Intent intent4 = getIntent();
        if (intent4.getExtras() != null) {
            return getIntent().getStringExtra("share_id");
        }
        return null;
    }

    /**
     * Same pattern as getLiveBroadcastFragment, for the video player: null means no
     * PodcastVideoPlayerFragment is in the big player container.
     */
    private final PodcastVideoPlayerFragment getPodcastVideoPlayerFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.big_player_container);
        if (fragment instanceof PodcastVideoPlayerFragment) {
            return (PodcastVideoPlayerFragment) fragment;
        }
        return null;
    }

    /**
     * Removes any Alerter banner on screen, so both update banners start from an empty slot.
     */
    private final void dismissProgressDialog() {
        if (Alerter.isShowing()) {
            Alerter.hide();
        }
    }

    /**
     * True only when a live broadcast is in the big player and its own child fragment manager
     * holds a ReactFragment in the react container. onBackPressed checks this so the react overlay
     * is closed before the player itself is touched.
     */
    private final boolean isReactFragmentShowing() {
        LiveBroadcastFragment liveBroadcastFragment = getLiveBroadcastFragment();
        if (liveBroadcastFragment == null) {
            return false;
        }
        Fragment fragment = liveBroadcastFragment.getChildFragmentManager().findFragmentById(R.id.video_react_container);
        return fragment instanceof ReactFragment;
    }

    /**
     * Second step of the rating flow, shown after the positive answer in showRateUsDialog. The
     * review button hands off to the presenter, while cancel just closes the dialog; it cannot be
     * dismissed with back or an outside tap.
     */
    private final void showRateOrReviewDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(R.string.alert_title_glad_to_hear);
        builder.setMessage(R.string.alert_message_rate_or_review);
        builder.setPositiveButton(R.string.alert_action_write_a_review, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                DashboardActivity.this.getPresenter().onRateUsReview();
            }
        });
        builder.setNegativeButton(R.string.text_cancel, null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Second step of the rating flow after a negative answer. The positive button reaches
     * openFeedbackEmail through the static onFeedbackClicked bridge.
     */
    private final void showFeedbackPromptDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(R.string.alert_title_sorry_to_hear);
        builder.setMessage(R.string.alert_message_tell_us_better);
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.text_cancel, null);
        builder.setPositiveButton(R.string.alert_action_write_feedback, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                DashboardActivity.onFeedbackClicked(DashboardActivity.this);
            }
        });
        builder.show();
    }

    private final void updateTabColors() {
        // The selected tab's icon and title use the accent color, and all others use the
        // translucent white. With selectedTab at -1 or outside 1 to 4, every tab gets the default
        // color.
        int accentColor = ContextCompat.getColor(this, R.color.colorAccent);
        int defaultColor = ContextCompat.getColor(this, R.color.white_transparent_88);
        ((ImageView) findCachedView(ViewIds.podcast_icon)).setColorFilter(this.selectedTab == 3 ? accentColor : defaultColor);
        ((ImageView) findCachedView(ViewIds.feedIcon)).setColorFilter(this.selectedTab == 1 ? accentColor : defaultColor);
        ((ImageView) findCachedView(ViewIds.coverIcon)).setColorFilter(this.selectedTab == 2 ? accentColor : defaultColor);
        ((ImageView) findCachedView(ViewIds.libIcon)).setColorFilter(this.selectedTab == 4 ? accentColor : defaultColor);
        // The library tab also swaps its drawable, love2 when selected and favorite_border
        // otherwise, so its tint and image change together.
        ImageView imageView = (ImageView) findCachedView(ViewIds.libIcon);
        int i = this.selectedTab;
        int i2 = R.drawable.love2;
        if (i != 4) {
            i2 = R.drawable.favorite_border;
        }
        imageView.setImageResource(i2);
        ((TextView) findCachedView(ViewIds.tabTitleFeed)).setTextColor(this.selectedTab == 1 ? accentColor : defaultColor);
        ((TextView) findCachedView(ViewIds.tabTitlePodcast)).setTextColor(this.selectedTab == 3 ? accentColor : defaultColor);
        ((TextView) findCachedView(ViewIds.tabTitleCover)).setTextColor(this.selectedTab == 2 ? accentColor : defaultColor);
        // accentColor is overwritten here when the library is not selected, so this has to stay
        // the last use of it in the method.
        TextView textView = (TextView) findCachedView(ViewIds.tabTitleLibrary);
        if (this.selectedTab != 4) {
            accentColor = defaultColor;
        }
        textView.setTextColor(accentColor);
    }

    /**
     * Delegates entirely to a chat helper in AppUtils, with this activity as the context; nothing
     * is composed here.
     */
    private final void openFeedbackEmail() {
        AppUtils.openWhatsAppChat(this);
    }

    /**
     * This bridge and the two below let the anonymous dialog listeners reach the private dialog
     * methods through the activity passed in.
     */
    public static final void onRateOrReviewClicked(DashboardActivity activity) {
        activity.showRateOrReviewDialog();
    }

    /**
     * Pushes the add-to-playlist screen for the track onto the main container. It is reached from
     * the search result handling in onActivityResult.
     */
    private final void showAddTrackToPlaylist(Track track) {
        FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container, AddPlaylistTrackFragmentFactory.newInstance(track), true);
    }

    public static final void onNotGreatClicked(DashboardActivity activity) {
        activity.showFeedbackPromptDialog();
    }

    public static final void onFeedbackClicked(DashboardActivity activity) {
        activity.openFeedbackEmail();
    }

    /**
     * Builds the root fragment for a tab. With no network connection, every position except the
     * library (4) gets a HomeTabFragment placeholder. Positions other than 1 to 4 return null.
     * Example: selecting position 2 offline gives HomeTabFragment, and online gives
     * CoverHomeFragment.
     */
    private final Fragment createTabFragment(int position) {
        if (!NetworkUtils.isConnected(this) && position != 4) {
            return new HomeTabFragment();
        }
        if (position == 1) {
            return new FeedFragment();
        }
        if (position == 2) {
            return new CoverHomeFragment();
        }
        if (position == 3) {
            return new PodcastHomeFragment();
        }
        if (position != 4) {
            return null;
        }
        return new LibraryFragment();
    }

    /**
     * Switches the main container to a tab. The bottom bar is shown and any swiped-in ad is closed
     * first. Reselecting the current tab only clears its back stack and returns, without
     * repainting. Otherwise the back stack is cleared before the fade replace, so the old tab's
     * detail screens cannot be popped back over the new tab.
     */
    private final void selectTab(int position) {
        ((DashBoardLayout) findCachedView(ViewIds.dashboardLayout)).showBottomBar(true);
        hideAdSwipeIfShown();
        if (this.selectedTab == position) {
            popBackStackAll();
            return;
        }
        Fragment fragment = createTabFragment(position);
        if (fragment != null) {
            popBackStackAll();
            FragmentTransactions.replaceFragmentWithFade(getSupportFragmentManager(), R.id.container, fragment);
            // Set even for the offline placeholder, so the chosen tab still shows as selected
            // while offline; left unchanged when no fragment was built.
            this.selectedTab = position;
        }
        // Also runs when createTabFragment returned null, which repaints the previous highlight as
        // it was.
        updateTabColors();
    }

    @Override
    public void showCoverHome() {
        // The guard keeps repeated calls out of selectTab's reselect branch, which would clear the
        // cover tab's back stack.
        if (this.selectedTab != 2) {
            selectTab(2);
        }
    }

    @Override
    public void showLoginPrompt() {
        // setFlags replaces any flags on the intent with this single value.
        Intent intent = new Intent(this, LoginPromptActivity.class).setFlags(268435456);
        startActivity(intent);
    }

    @Override
    public void showRateUsDialog() {
        // Skipped once the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (!isFinishing()) {
            // First step of a two-step flow: "great" leads to showRateOrReviewDialog and "not
            // great" to showFeedbackPromptDialog, both through the static bridges.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setTitle(R.string.alert_title_how_is_the_app);
            builder.setMessage(R.string.alert_message_app_experience);
            builder.setPositiveButton(R.string.alert_action_great, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    DashboardActivity.onRateOrReviewClicked(DashboardActivity.this);
                }
            });
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.alert_action_not_great, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    DashboardActivity.onNotGreatClicked(DashboardActivity.this);
                }
            });
            builder.show();
        }
    }

    @Override
    public void showRadioPlayer() {
        // Replaces the big player content only when a different kind of fragment is there.
        // Repeated calls therefore keep the existing radio player instance.
        if (!(getSupportFragmentManager().findFragmentById(R.id.big_player_container) instanceof RadioPlayerFragment)) {
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.big_player_container, new RadioPlayerFragment());
        }
    }

    @Override
    public void showIntroScreen() {
        // Passes the current link, possibly null, under share_id, then finishes so this activity
        // leaves the back stack.
        Intent intent = new Intent(this, IntroActivity.class);
        intent.putExtra("share_id", getDeepLinkOrShareId());
        startActivity(intent);
        finish();
    }

    @Override
    public void showLiveBroadcast() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.big_player_container);
        // Unlike showLiveBroadcastFragment, an existing live broadcast is reloaded instead of left
        // alone. A new one is built through the factory with true.
        if (!(fragment instanceof LiveBroadcastFragment)) {
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.big_player_container, LiveBroadcastFactory.instance.newInstance(true));
        } else {
            ((LiveBroadcastFragment) fragment).reload();
        }
    }

    @Override
    public void showPodcastTab() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Re-tap handling shared with openCoverTab and openFeedTab: when the tab's root fragment
        // is already in the container, a tap closes a swiped-in ad if there is one and otherwise
        // scrolls to the top. Only another fragment in the container leads to a tab switch.
        if (fragment instanceof PodcastHomeFragment) {
            if (((AdSwipeView) findCachedView(ViewIds.ad_swipe)).isSwiped()) {
                hideAdSwipeIfShown();
            } else {
                ((PodcastHomeFragment) fragment).scrollToTop();
            }
        } else {
            selectTab(3);
        }
    }

    @Override
    public void showUsernamePrompt() {
        // This dialog uses the default theme and literal button labels. Confirming asks the
        // presenter to open the profile, and cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.alert_message_set_username);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                DashboardActivity.this.getPresenter().onProfileOpened();
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void showUpdateDownloading() {
        if (!isFinishing()) {
            dismissProgressDialog();
            // Short banner: any current banner is removed first, outside touches are ignored, and
            // it hides itself after 1500 ms.
            Alerter messageDialog = Alerter.create(this);
            messageDialog.hideTitle();
            messageDialog.hideIcon();
            messageDialog.disableOutsideTouch();
            messageDialog.setBackgroundColorRes(R.color.black_secondary);
            messageDialog.hideTitle();
            messageDialog.setDuration(1500L);
            messageDialog.setText(R.string.update_downloading);
            messageDialog.show();
        }
    }

    @Override
    public void hideAdContainer() {
        // Removes only the ad fragment; the AdSwipeView itself is handled by hideAdSwipeIfShown.
        FragmentTransactions.removeFragment(getSupportFragmentManager(), R.id.ad_container);
    }

    @Override
    public void openReactActivity() {
        startActivity(new Intent(this, ReactActivity.class));
    }

    @Override
    public void showLiveBroadcastFragment() {
        // Builds a plain LiveBroadcastFragment without the factory, and leaves an existing one
        // untouched instead of reloading it.
        if (!(getSupportFragmentManager().findFragmentById(R.id.big_player_container) instanceof LiveBroadcastFragment)) {
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.big_player_container, new LiveBroadcastFragment());
        }
    }

    @Override
    public void showPodcastVideoPlayer() {
        if (!(getSupportFragmentManager().findFragmentById(R.id.big_player_container) instanceof PodcastVideoPlayerFragment)) {
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.big_player_container, new PodcastVideoPlayerFragment());
        }
    }

    @Override
    public void clearSwipePlayerExtra() {
        // Overwrites the extra on the stored intent, so later reads of this intent see false for
        // swipe_player.
        getIntent().putExtra("swipe_player", false);
    }

    @Override
    public void showLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Only a non-null link is forwarded. The activity then finishes, which is why onCreate and
        // onNewIntent return right after calling this.
        String deepLinkId = getDeepLinkOrShareId();
        if (deepLinkId != null) {
            intent.putExtra("share_id", deepLinkId);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void openSearching() {
        // Request code 13 links the search result to the switch in onActivityResult. The slide-up
        // animation replaces the default enter transition, with no exit animation.
        startActivityForResult(new Intent(this, SearchingActivity.class), 13);
        overridePendingTransition(R.anim.slide_up, 0);
    }

    @Override
    public void openReviewPage() {
        AppUtils.openPlayStore(this);
    }

    @Override
    public void openBigPlayer() {
        BigPlayerSwipe big_player_swipe = (BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe);
        // Collapses the player only when it is expanded; with the player already collapsed the
        // call does nothing.
        if (big_player_swipe.isExpanded()) {
            ((BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe)).collapse();
        }
    }

    @Override
    public void showUpdateDialog() {
        if (!isFinishing()) {
            dismissProgressDialog();
            // Persistent banner: infinite duration, no outside dismissal, and a restart button as
            // the only way to act on it.
            Alerter dialogBuilder = Alerter.create(this);
            dialogBuilder.setText(R.string.app_update_text);
            dialogBuilder.setBackgroundColorRes(R.color.black_secondary);
            dialogBuilder.enableInfiniteDuration(true);
            dialogBuilder.hideTitle();
            dialogBuilder.disableOutsideTouch();
            dialogBuilder.hideIcon();
            String string = getString(R.string.restart_text);
            // The restart button tells the presenter the update can be completed; the banner does
            // not hide itself here.
            dialogBuilder.addButton(string, R.style.LuxeAlertButton, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DashboardActivity.this.getPresenter().onAppUpdateCompleted();
                }
            });
            dialogBuilder.show();
        }
    }

    @Override
    public void expandPlayer() {
        BigPlayerSwipe big_player_swipe = (BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe);
        // Expands only when not already expanded, so repeated calls are no-ops.
        if (!big_player_swipe.isExpanded()) {
            ((BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe)).expand();
        }
    }

    @Override
    public void openQuestionGame() {
        startActivity(new Intent(this, QuestionActivity.class));
        overridePendingTransition(R.anim.slide_up, 0);
    }

    @Override
    public void showTrackPlayer() {
        if (!(getSupportFragmentManager().findFragmentById(R.id.big_player_container) instanceof TrackPlayerFragment)) {
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.big_player_container, new TrackPlayerFragment());
        }
    }

    @Override
    public void openSettings() {
        startActivity(new Intent(this, SettingActivity.class));
        overridePendingTransition(R.anim.slide_up, 0);
    }

    @Override
    public void setDashboardOffset(int offset, int duration) {
        ((DashBoardLayout) findCachedView(ViewIds.dashboardLayout)).setOffset(offset, duration);
    }

    @Override
    public void openPodcastShowById(int id, int sourceOrdinal, int sourceId) {
        ((DashBoardLayout) findCachedView(ViewIds.dashboardLayout)).showBottomBar(true);
        // Pops one back stack entry before pushing the show, so the new screen takes the place of
        // the top screen instead of stacking on it. Search results also use this path, with source
        // 6.
        getSupportFragmentManager().popBackStack();
        FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container, PodcastShowFragment.newShowIdInstance(id, sourceOrdinal, sourceId), true);
    }

    @Override
    public void openCoverTracksById(int id, boolean autoPlay) {
        ((DashBoardLayout) findCachedView(ViewIds.dashboardLayout)).showBottomBar(true);
        // Tracking values 7 and 0 are fixed here, whoever the caller is.
        FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container, CoverTracksDetailFragment.newInstanceById(id, autoPlay, 7, 0), true);
    }

    @Override
    public void startAppUpdateFlow(AppUpdateManager updateManager, AppUpdateInfo appUpdateInfo, int updateFlowRequest) {
        // A null manager skips the flow. A failure to send the update intent is only logged.
        // Request code 11 is matched in onActivityResult.
        if (updateManager != null) {
            try {
                updateManager.startUpdateFlowForResult(appUpdateInfo, updateFlowRequest, this, 11);
            } catch (IntentSender.SendIntentException e1) {
                Timber.e(e1);
            }
        }
    }

    @Override
    public void showWhatsNew(List<WhatsNewItem> features) {
        // The feature list is wrapped with Parceler so it can travel as an intent extra. The
        // fade-in replaces the default enter animation.
        startActivity(new Intent(this, WhatsNewDialogActivity.class).putExtra("whats_new_features", Parcels.wrap(features)));
        overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    public void openRadioShow(RadioShow radioShow) {
        // Fixed tracking type 5 and id 0 for this entry point.
        openShow(radioShow, 5, 0);
    }

    @Override
    public void openShow(RadioShow radioShow, int trackingType, int id) {
        ((DashBoardLayout) findCachedView(ViewIds.dashboardLayout)).showBottomBar(true);
        // If a show screen is already on top, the whole back stack is cleared first, so show
        // screens opened from show screens do not pile up.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof PodcastShowFragment) {
            popBackStackAll();
        }
        FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container, PodcastShowFragment.newShowInstance(radioShow, trackingType, id), true);
    }

    @Override
    public void onAdClick(Advertisement advertisement) {
        // Click handling lives in the presenter; onAdvertisementSelected also ends here.
        this.presenter.handleAdvertisementClick(advertisement);
    }

    @Override
    public void openAlbum(Album album) {
        ((DashBoardLayout) findCachedView(ViewIds.dashboardLayout)).showBottomBar(true);
        FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container, AlbumDetailFragmentFactory.instance.newInstance(album, 1, 0), true);
    }

    @Override
    public void showCoverPlaylist(CoverPlaylist coverPlaylist) {
        // Fixed tracking type 3 and id 0 for this entry point.
        routeToPlaylist(coverPlaylist, 3, 0);
    }

    @Override
    public void openUserPlaylistTracks(CoverPlaylist coverPlaylist, int trackingType, int id) {
        ((DashBoardLayout) findCachedView(ViewIds.dashboardLayout)).showBottomBar(true);
        // Replaces the top screen the same way openPodcastShowById does. The factory gets false
        // here, while openUserPlaylistDetail passes true.
        getSupportFragmentManager().popBackStack();
        FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container, UserPlaylistTrackFragmentFactory.newInstance(coverPlaylist, trackingType, id, false), true);
    }

    @Override
    public void setNowPlayingImage(boolean visible, String imageUrl) {
        boolean isEmpty;
        // visible false disables touch on the player swipe; visible true with a non-empty URL
        // enables it again. Whatever visible is, the image and the spacer next to it are shown
        // only for a non-empty imageUrl, as decided at the end of the method.
        if (!visible) {
            ((BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe)).setDisableTouch(true);
        } else {
            CharSequence charSequence = imageUrl;
            // Flag for running the fade; it drops to 0 only when a non-empty previous URL exactly
            // equals the new one. Example: previous "a" and new "a" give no fade. A previous null
            // and new "a" fade. A new "" skips this whole block and leaves playingImageUrl alone.
            int animate = 1;
            if (charSequence == null || charSequence.length() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            if (!isEmpty) {
                ((BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe)).setDisableTouch(false);
                charSequence = this.playingImageUrl;
                if (charSequence == null || charSequence.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                if (!isEmpty) {
                    // The false argument makes the comparison case-sensitive.
                    if (StringsKt.equals(this.playingImageUrl, imageUrl, false)) {
                        animate = 0;
                    }
                }
                if (animate != 0) {
                    // Alpha runs 1, 0, 1 over 600 ms. With three evenly spaced values the image is
                    // fully transparent at fraction 0.5, which is the point where the listener
                    // below swaps in the new bitmap.
                    final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat((ImageView) findCachedView(ViewIds.playingTrackImage), "alpha", new float[]{1.0f, 0.0f, 1.0f}).setDuration(600L);
                    alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator animation) {
                            // When the activity is finishing, no load starts and the listener
                            // stays attached for the rest of the animation.
                            if (!DashboardActivity.this.isFinishing()) {
                                // Swap the artwork at the midpoint, while the image is faded out
                                if (animation.getAnimatedFraction() >= 0.5f) {
                                    // The load is tied to the application context, not this
                                    // activity. The placeholder is shown until the bitmap arrives.
                                    Glide.with(DashboardActivity.this.getApplicationContext()).asBitmap().load(imageUrl)
                                            .apply(RequestOptions.placeholderOf(R.drawable.bg_profile_image).centerCrop())
                                            .into(new BitmapImageViewTarget((ImageView) DashboardActivity.this.findCachedView(ViewIds.playingTrackImage)) {
                                                @Override
                                                protected void setResource(Bitmap resource) {
                                                    super.setResource(resource);
                                                    Context applicationContext = DashboardActivity.this.getApplicationContext();
                                                    // The loaded bitmap is wrapped again as a rounded
                                                    // drawable, so the view ends with corners of
                                                    // show_list_image_radius instead of the plain bitmap
                                                    // set by super.
                                                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(applicationContext.getResources(), resource);
                                                    roundedBitmapDrawable.setCornerRadius(DashboardActivity.this.getResources().getDimension(R.dimen.show_list_image_radius));
                                                    view.setImageDrawable(roundedBitmapDrawable);
                                                }
                                            });
                                    // Removing the listeners on the first frame past the midpoint
                                    // makes the load happen once per fade instead of on every
                                    // remaining frame.
                                    alphaAnimator.removeAllUpdateListeners();
                                }
                            }
                        }
                    });
                    alphaAnimator.start();
                }
                // Stored whether or not the fade ran, so the next call compares against this URL.
                this.playingImageUrl = imageUrl;
            }
        }
        ImageView imageView = (ImageView) findCachedView(ViewIds.playingTrackImage);
        if (imageUrl == null || imageUrl.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // 8 is View.GONE and 0 is View.VISIBLE; the spacer below follows the same rule.
        imageView.setVisibility(isEmpty ? 8 : 0);
        FrameLayout frameLayout = (FrameLayout) findCachedView(ViewIds.space);
        if (imageUrl == null || imageUrl.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        frameLayout.setVisibility(isEmpty ? 8 : 0);
    }

    @Override
    public void showOfflineGameState() {
        showPromptRes(R.string.game_state_offline);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return this.injector;
    }

    @Override
    public void openTab(int position) {
        // The position is passed straight to openPodcastDetailById, the same call openShowById
        // makes with a show id.
        this.presenter.openPodcastDetailById(position);
    }

    @Override
    public void showError(String message) {
        showPromptText(message);
    }

    public void onAdvertisementSelected(Advertisement advertisement) {
        // Second entry into the same presenter click path as onAdClick.
        onAdClick(advertisement);
    }

    @Override
    public void routeToPlaylist(CoverPlaylist playlist, int trackingType, int id) {
        ((DashBoardLayout) findCachedView(ViewIds.dashboardLayout)).showBottomBar(true);
        // Used for cover playlists and search results. Unlike openCoverPlaylist, it never clears
        // the back stack first.
        FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container, CoverTracksDetailFragment.newInstance(playlist, trackingType, id), true);
    }

    @Override
    public void setTabTitlesVisible(boolean visible) {
        TextView tabTitleFeed = (TextView) findCachedView(ViewIds.tabTitleFeed);
        // The four titles are shown (0, VISIBLE) or removed from layout (8, GONE) together.
        tabTitleFeed.setVisibility(visible ? 0 : 8);
        TextView tabTitlePodcast = (TextView) findCachedView(ViewIds.tabTitlePodcast);
        tabTitlePodcast.setVisibility(visible ? 0 : 8);
        TextView tabTitleCover = (TextView) findCachedView(ViewIds.tabTitleCover);
        tabTitleCover.setVisibility(visible ? 0 : 8);
        TextView tabTitleLibrary = (TextView) findCachedView(ViewIds.tabTitleLibrary);
        tabTitleLibrary.setVisibility(!visible ? 8 : 0);
    }

    @Override
    public void closeAdSwipe() {
        hideAdSwipeIfShown();
    }

    @Override
    public void onRefresh() {
        this.presenter.onRefreshRequested();
    }

    @Override
    public void openShowById(int showId) {
        this.presenter.openPodcastDetailById(showId);
    }

    @Override
    public void showAdvertisement(Advertisement advertisement) {
        // The ad fragment goes into its own container, apart from the main container, and then the
        // swipe view is told to show it.
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.ad_container, AdvertisementFragmentFactory.INSTANCE.newInstance(advertisement));
        showAdSwipe();
    }

    public void openPlaylistEditor(CoverPlaylist playlist) {
        // Pushes the playlist editor for the given playlist onto the main container, with null and
        // false passed to the factory.
        FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container, CreateUserPlaylistFragmentFactory.newInstance(playlist, null, false), true);
    }

    @Override
    public void openCoverPlaylist(CoverPlaylist coverPlaylist, int trackingType, int id) {
        ((DashBoardLayout) findCachedView(ViewIds.dashboardLayout)).showBottomBar(true);
        // Same de-duplication as openShow: if a cover detail screen is on top, the back stack is
        // cleared before the new one is pushed.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof CoverTracksDetailFragment) {
            popBackStackAll();
        }
        FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container, CoverTracksDetailFragment.newInstance(coverPlaylist, trackingType, id), true);
    }

    /**
     * Touch on the ad swipe view is switched off while disabled is true.
     */
    public final void setAdSwipeDisabled(boolean disabled) {
        ((AdSwipeView) findCachedView(ViewIds.ad_swipe)).setDisableTouch(disabled);
    }

    @Override
    public void showAppUpdateDialog() {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setMessage(R.string.alert_message_app_update);
            builder.setTitle(R.string.alert_title_luxe_radio);
            builder.setPositiveButton(R.string.alert_action_update, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    DashboardActivity.this.getPresenter().onPlayUpdateClicked();
                }
            });
            builder.setNegativeButton(R.string.alert_action_remind_me_later, null);
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void openRadioPlayer() {
        showRadioPlayer();
    }

    /**
     * Routes a shared URL by its path segments only, so scheme and host play no part. Examples:
     * /show/track/abc plays podcast "abc", /show/video/abc plays video "abc", /show/123 opens show
     * "123", /covers/track/7 plays track "7", /playlist/5 opens cover playlist "5",
     * /users/playlist/9 opens user playlist "9", and /radio/live requests the live broadcast. Any
     * other path is ignored.
     */
    @Override
    public void openShareLink(String sharePath) {
        Uri uri = Uri.parse(sharePath);
        List<String> path = uri.getPathSegments();
        // The three-segment show forms are tested before the two-segment show form; otherwise
        // /show/track/abc would be read as a show with id "track".
        if (path.size() >= 3 && "show".equals(path.get(0)) && "track".equals(path.get(1))) {
            String shareId = path.get(2);
            this.presenter.playSharedPodcast(shareId);
        } else if (path.size() >= 3 && "show".equals(path.get(0)) && "video".equals(path.get(1))) {
            String shareId = path.get(2);
            this.presenter.playSharedVideo(shareId);
        } else if (path.size() >= 2 && "show".equals(path.get(0))) {
            String shareId = path.get(1);
            this.presenter.openRadioShowShare(shareId);
        } else if (path.size() >= 3 && "covers".equals(path.get(0)) && "track".equals(path.get(1))) {
            String shareId = path.get(2);
            this.presenter.playShareTrack(shareId);
        } else if (path.size() >= 2 && "playlist".equals(path.get(0))) {
            String shareId = path.get(1);
            this.presenter.openCoverShare(shareId);
        } else if (path.size() >= 3 && "users".equals(path.get(0)) && "playlist".equals(path.get(1))) {
            String shareId = path.get(2);
            this.presenter.openUserCoverShare(shareId);
        } else if (path.size() >= 2 && "radio".equals(path.get(0)) && "live".equals(path.get(1))) {
            this.presenter.onLiveBroadcastRequested();
        }
    }

    @Override
    public void openUserPlaylist(CoverPlaylist coverPlaylist, int trackingType, int id) {
        ((DashBoardLayout) findCachedView(ViewIds.dashboardLayout)).showBottomBar(true);
        // Same de-duplication as openShow, for user playlist screens.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof UserPlaylistTrackFragment) {
            popBackStackAll();
        }
        FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container, UserPlaylistTrackFragmentFactory.newInstance(coverPlaylist, trackingType, id, false), true);
    }

    @Override
    public void requestProfile() {
        this.presenter.onProfileRequested();
    }

    @Override
    public void openCoverPlaylistTracks(CoverPlaylist playlist, int trackingType, int id) {
        ((DashBoardLayout) findCachedView(ViewIds.dashboardLayout)).showBottomBar(true);
        // Pops one entry first, so the playlist replaces the top screen.
        getSupportFragmentManager().popBackStack();
        FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container, CoverTracksDetailFragment.newInstance(playlist, trackingType, id), true);
    }

    @Override
    public void minimizeBigPlayer() {
        ((BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe)).collapse();
    }

    @Override
    public void requestLiveBroadcast() {
        this.presenter.onLiveBroadcastRequested();
    }

    @Override
    public void openUserPlaylistDetail(CoverPlaylist playlist) {
        // Fixed tracking type 3 and id 0, with true passed to the factory, unlike the other user
        // playlist entry points.
        FragmentTransactions.replaceFragmentAnimated(getSupportFragmentManager(), R.id.container, UserPlaylistTrackFragmentFactory.newInstance(playlist, 3, 0, true), true);
    }

    @Override
    public void openCoverTab() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Same re-tap handling as showPodcastTab, for the cover tab.
        if (fragment instanceof CoverHomeFragment) {
            if (((AdSwipeView) findCachedView(ViewIds.ad_swipe)).isSwiped()) {
                hideAdSwipeIfShown();
            } else {
                ((CoverHomeFragment) fragment).scrollToTop();
            }
        } else {
            selectTab(2);
        }
    }

    @Override
    public void showReactOffline() {
        showPromptRes(R.string.react_state_offline);
    }

    @Override
    public void openFeedTab() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Same re-tap handling as showPodcastTab, for the feed tab.
        if (fragment instanceof FeedFragment) {
            if (((AdSwipeView) findCachedView(ViewIds.ad_swipe)).isSwiped()) {
                hideAdSwipeIfShown();
            } else {
                ((FeedFragment) fragment).scrollToTop();
            }
        } else {
            selectTab(1);
        }
    }

    @Override
    public void openProfile() {
        // Request code 12: a RESULT_OK from the profile screen leads to openReactActivity in
        // onActivityResult.
        startActivityForResult(new Intent(this, UpdateProfileActivity.class), 12);
    }

    @Override
    public void openLibrary() {
        ((DashBoardLayout) findCachedView(ViewIds.dashboardLayout)).showBottomBar(true);
        FragmentManager fm = getSupportFragmentManager();
        // With the library current and screens pushed on it, one entry is popped. Otherwise
        // selectTab(4) runs. Example: library with two pushed screens leaves one. From the feed
        // tab the library is opened. On the library with an empty stack, selectTab only clears the
        // already empty stack.
        if (!(fm.getBackStackEntryCount() == 0 || this.selectedTab != 4)) {
            fm.popBackStack();
        } else {
            selectTab(4);
        }
    }

    /**
     * Looks each view up once and reuses it. A null result is stored, but it reads back as a miss,
     * so the lookup is tried again on the next call. The map is never cleared, so it keeps the
     * views from the layout set in onCreate.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), found);
            return found;
        }
        return view;
    }

    @Override
    public void requestQuestionGame() {
        this.presenter.onQuestionGameRequested();
    }

    @Override
    public void openSongsTab() {
        selectTab(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Code 11 is the update flow started in startAppUpdateFlow, and
        // an accepted update goes back to the presenter.
        if (requestCode == 11 && resultCode == -1) {
            this.presenter.onPlayUpdateClicked();
        } else if (requestCode == 12 && resultCode == -1) {
            // Code 12 is the profile screen opened by openProfile.
            openReactActivity();
        } else if (requestCode == 13 && data != null) {
            // Code 13 is the search screen from openSearching. Its result codes 10 to 15 pick the
            // destination and read the payload from the data intent, and a null data intent skips
            // all of them.
            switch (resultCode) {
                case 10: {
                    CoverPlaylist playlist = (CoverPlaylist) Parcels.unwrap(data.getParcelableExtra("extra_playlist"));
                    // Search results use tracking type 6 with id 0 throughout.
                    routeToPlaylist(playlist, 6, 0);
                    break;
                }
                case 11:
                    // A missing show id extra reads as 0.
                    openPodcastShowById(data.getIntExtra("extra_show_id", 0), 6, 0);
                    break;
                case 12: {
                    // The track comes back wrapped with Parceler, like the playlists in the other
                    // cases.
                    Track track = (Track) Parcels.unwrap(data.getParcelableExtra("extra_track_to_add"));
                    showAddTrackToPlaylist(track);
                    break;
                }
                case 13: {
                    CoverPlaylist playlist2 = (CoverPlaylist) Parcels.unwrap(data.getParcelableExtra("extra_playlist"));
                    openUserPlaylist(playlist2, 6, 0);
                    break;
                }
                case 14: {
                    CoverPlaylist parseCoverPlaylist = (CoverPlaylist) Parcels.unwrap(data.getParcelableExtra("extra_playlist"));
                    // A null playlist here leaves the presenter uncalled.
                    if (parseCoverPlaylist != null) {
                        this.presenter.showCoverPlaylist(parseCoverPlaylist);
                    }
                    break;
                }
                case 15: {
                    CoverPlaylist parseCoverPlaylist2 = (CoverPlaylist) Parcels.unwrap(data.getParcelableExtra("extra_playlist"));
                    if (parseCoverPlaylist2 != null) {
                        this.presenter.showCoverDetail(parseCoverPlaylist2);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Each back press handles only the innermost state, in this order: leave live fullscreen,
     * close the live react overlay, leave video fullscreen, close an open player panel, collapse
     * an expanded player, and hide a swiped-in ad. Only when none applies does default back
     * handling run.
     */
    @Override
    public void onBackPressed() {
        LiveBroadcastFragment liveBroadcastFragment = getLiveBroadcastFragment();
        PodcastVideoPlayerFragment podcastVideoPlayerFragment = getPodcastVideoPlayerFragment();
        BigPlayerSwipe big_player_swipe = (BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe);
        // Live fullscreen is handled only when a live broadcast fragment is actually in the big
        // player.
        if (big_player_swipe.isFullScreen() && liveBroadcastFragment != null) {
            liveBroadcastFragment.exitFullScreen();
        } else if (isReactFragmentShowing() && liveBroadcastFragment != null) {
            liveBroadcastFragment.closeReact();
        } else {
            BigPlayerSwipe big_player_swipe2 = (BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe);
            // The video fullscreen exit needs both fullscreen and a video fragment; otherwise the
            // panel, expansion and ad checks follow.
            if (!big_player_swipe2.isFullScreen() || podcastVideoPlayerFragment == null) {
                if (!((BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe)).hasOpenPanel()) {
                    BigPlayerSwipe big_player_swipe4 = (BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe);
                    if (!big_player_swipe4.isExpanded()) {
                        // With the player collapsed, a swiped-in ad still takes the press before
                        // the activity does.
                        if (((AdSwipeView) findCachedView(ViewIds.ad_swipe)).isSwiped()) {
                            hideAdSwipeIfShown();
                        } else {
                            super.onBackPressed();
                        }
                    } else {
                        ((BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe)).collapse();
                    }
                } else {
                    ((BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe)).closePanel();
                }
            } else {
                podcastVideoPlayerFragment.exitFullScreen();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isReady comes from the base class. When it is false the layout is never set, so this
        // early return has to stay ahead of every findCachedView call.
        if (!isReady()) {
            showLoginScreen();
            return;
        }
        setContentView(R.layout.dashboard_activity);
        ((BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe)).setBigPlayerSwipeListener(new BigPlayerSwipe.BigPlayerSwipeListener() {
            @Override
            public void onPlayerExpandChanged(boolean expanded) {
                // Expansion changes switch advertising in the presenter, then go to the feed
                // fragment if it is in the container and to the player view if it is a
                // BigPlayerLayout.
                DashboardActivity.this.getPresenter().setAdvertisingEnabled(expanded);
                Fragment fragment = DashboardActivity.this.getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment != null && (fragment instanceof FeedFragment)) {
                    ((FeedFragment) fragment).setPlayerExpanded(expanded);
                }
                Fragment player = DashboardActivity.this.getSupportFragmentManager().findFragmentById(R.id.big_player_container);
                if (player != null && player.getView() instanceof BigPlayerLayout) {
                    ((BigPlayerLayout) player.getView()).dispatchExpansion(expanded);
                }
            }

            @Override
            public void onPlayerSettled(boolean isSettled) {
                ((DashBoardLayout) DashboardActivity.this.findCachedView(ViewIds.dashboardLayout)).showBottomBar(true);
                // The bottom bar is shown on every settle, but player state is synced only when
                // isSettled is true.
                if (isSettled) {
                    DashboardActivity.this.getPresenter().syncPlayerState();
                }
            }

            @Override
            public void onPlayerFullscreenChanged(boolean isFullscreen) {
                // Fullscreen hides the system UI, and leaving it restores a stable layout.
                if (isFullscreen) {
                    AppUtils.hideSystemUi(DashboardActivity.this);
                } else {
                    AppUtils.setLayoutStable(DashboardActivity.this);
                }
            }
        });
        ((AdSwipeView) findCachedView(ViewIds.ad_swipe)).setAdSwipeListener(new AdSwipeListener() {
            @Override
            public void onAdHidden() {
                // When the ad is swiped away, the presenter is told startup is complete;
                // openPendingContent makes the same call.
                DashboardActivity.this.getPresenter().onStartupComplete();
            }
        });
        Intent intent = getIntent();
        // On a fresh start, either the player expands after a delay or the tab from the
        // selected_position extra opens, defaulting to feed (1). In the expand case no tab is
        // picked here and selectedTab stays -1. On recreation the fragment manager restores the
        // container, so only selectedTab and the colors are restored.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra("swipe_player", false)) {
                this.presenter.expandPlayerDelayed();
            } else {
                selectTab(intent.getIntExtra("selected_position", 1));
            }
        } else {
            // Read under the key onSaveInstanceState writes.
            this.selectedTab = savedInstanceState.getInt("selected_position");
            updateTabColors();
        }
        // Independent of the branch above, so a login prompt can open together with a delayed
        // player expansion.
        if (intent.getBooleanExtra("show_login_prompt", false)) {
            showLoginPrompt();
        }
        // Both pending values may be null, and the presenter receives them either way.
        this.presenter.setPendingLink(getNotificationLinkInfo());
        this.presenter.setPendingShareId(getDeepLinkOrShareId());
        ((LinearLayout) findCachedView(ViewIds.feed_tab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Tab clicks are reported to the presenter instead of calling selectTab directly.
                DashboardActivity.this.getPresenter().onTabFeedClicked();
            }
        });
        ((LinearLayout) findCachedView(ViewIds.podcast_tab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DashboardActivity.this.getPresenter().onTabPodcastClicked();
            }
        });
        ((LinearLayout) findCachedView(ViewIds.cover_tab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DashboardActivity.this.getPresenter().onTabCoverClicked();
            }
        });
        ((LinearLayout) findCachedView(ViewIds.lib_tab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DashboardActivity.this.getPresenter().onTabLibraryClicked();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same readiness gate as onCreate, checked before the new intent is stored.
        if (!isReady()) {
            showLoginScreen();
            return;
        }
        // Replacing the stored intent makes getNotificationLinkInfo and getDeepLinkOrShareId read
        // this intent's extras and data.
        setIntent(intent);
        this.presenter.setPendingLink(getNotificationLinkInfo());
        // Unlike onCreate, expanding the player wins here: the login prompt is shown only when
        // swipe_player is false.
        if (intent.getBooleanExtra("swipe_player", false)) {
            this.presenter.expandPlayerDelayed();
        } else if (intent.getBooleanExtra("show_login_prompt", false)) {
            showLoginPrompt();
        }
        this.presenter.setPendingShareId(getDeepLinkOrShareId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter holds this activity only between onResume and onPause.
        this.presenter.onDetach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on each resume, matching the detach in onPause.
        this.presenter.attach(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key as the launch extra, and restored in onCreate.
        outState.putInt("selected_position", this.selectedTab);
    }

    @Override
    public void openPodcastsTab() {
        selectTab(3);
    }

    @Override
    public void openPlayer() {
        // Player state is synced before the expand is requested.
        presenter.syncPlayerState();
        expandPlayer();
    }

    public void openPlayStoreRating() {
        AppUtils.openPlayStore(this);
    }

    @Override
    public void openDownloads() {
        selectTab(4);
    }

    public void requestAppUpdate() {
        this.presenter.onPlayUpdateClicked();
    }

    public final BigPlayerSwipe getBigPlayerSwipe() {
        // Exposes the cached player swipe view to code outside this activity.
        BigPlayerSwipe big_player_swipe = (BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe);
        return big_player_swipe;
    }

    @Override
    public void closePanelOrCollapsePlayer() {
        // An open panel is closed first, and the whole player collapses only when no panel is
        // open.
        if (((BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe)).hasOpenPanel()) {
            ((BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe)).closePanel();
        } else {
            ((BigPlayerSwipe) findCachedView(ViewIds.big_player_swipe)).collapse();
        }
    }

    public final DashboardNavigator getPresenter() {
        return this.presenter;
    }

    @Override
    public void refreshFeed() {
        this.presenter.markPlayerRefresh();
    }

    public final void hideAdSwipeIfShown() {
        AdSwipeView ad_swipe = (AdSwipeView) findCachedView(ViewIds.ad_swipe);
        // Hides the ad only when it is swiped in. Tab switches, tab re-taps, back presses and
        // closeAdSwipe all go through here.
        if (ad_swipe.isSwiped()) {
            ((AdSwipeView) findCachedView(ViewIds.ad_swipe)).hideAd();
        }
    }

    public void openLoginPromptWithFlags() {
        // Same launch as showLoginPrompt, with the same single flag value.
        startActivity(new Intent(this, LoginPromptActivity.class).setFlags(268435456));
    }

    @Override
    public void refreshPlayer() {
        this.presenter.syncPlayerState();
    }

    @Override
    public void openPendingContent() {
        this.presenter.onStartupComplete();
    }

    /**
     * Called by showAdvertisement once the ad fragment is in its container.
     */
    public void showAdSwipe() {
        ((AdSwipeView) findCachedView(ViewIds.ad_swipe)).showAd();
    }
}
