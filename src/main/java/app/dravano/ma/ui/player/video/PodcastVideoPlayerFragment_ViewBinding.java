/*
 * Connects a podcast video player fragment to the views of its layout. The constructor finds each
 * required id under the root, casts it and stores it on the fragment, then attaches a handler.
 * Most handlers are debouncing click listeners that call no-argument fragment methods. One raw
 * touch listener is attached to the ExoPlayer view. Several ids share a handler: two play
 * controls, two next controls, two previous controls, and the landscape icon with the player back
 * arrow. A missing id or a wrong view type throws during construction, so fields bound after the
 * failing id are left unset.
 */
package app.dravano.ma.ui.player.video;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.ui.player.BigPlayerLayout;
import app.dravano.ma.ui.view.VideoViewLoader;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class PodcastVideoPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Lint flags an OnTouchListener set on a view without a performClick call. This annotation
   * silences that warning for the raw player touch listener below.
   */
  @SuppressLint("ClickableViewAccessibility")
  public PodcastVideoPlayerFragment_ViewBinding(final PodcastVideoPlayerFragment fragment,
      View source) {
    // This local is reassigned before each listener is attached, so every listener goes on the
    // view found directly above it.
    View view;
    // The list, duration labels and seek bar bound first are for display only and get no listener.
    fragment.discreteScrollView = Utils.findRequiredViewAsType(source, R.id.tracksScrollView, "field 'discreteScrollView'", DiscreteScrollView.class);
    fragment.tracksView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'tracksView'", RecyclerView.class);
    fragment.currentDuration = Utils.findRequiredViewAsType(source, R.id.currentLength, "field 'currentDuration'", TextView.class);
    fragment.totalDuration = Utils.findRequiredViewAsType(source, R.id.totalLength, "field 'totalDuration'", TextView.class);
    fragment.playerSeekbar = Utils.findRequiredViewAsType(source, R.id.playerSeekbar, "field 'playerSeekbar'", SeekBar.class);
    // The description string appears only in the exception message if the id is missing. The
    // listener calls the handler named on the line it runs.
    view = Utils.findRequiredView(source, R.id.playButton, "field 'playButton' and method 'onPlayClick$LuxeRadio_3_3_1_33100_release'");
    fragment.playButton = Utils.castView(view, R.id.playButton, "field 'playButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onPlayClick$dravano_main();
      }
    });
    // The player layout, scroll view container and track list icon are stored without listeners.
    fragment.playerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", LinearLayout.class);
    fragment.blurBG = Utils.findRequiredViewAsType(source, R.id.blurBG, "field 'blurBG'", ImageView.class);
    fragment.scrollViewContainer = Utils.findRequiredViewAsType(source, R.id.discreteScrollViewContainer, "field 'scrollViewContainer'", ConstraintLayout.class);
    fragment.trackListIcon = Utils.findRequiredViewAsType(source, R.id.trackListIcon, "field 'trackListIcon'", ImageView.class);
    // The ids cross here: R.id.title_track fills the field title, and R.id.title fills showTitle.
    // In TrackPlayerFragment_ViewBinding, by contrast, R.id.title fills a field named title.
    fragment.title = Utils.findRequiredViewAsType(source, R.id.title_track, "field 'title'", TextView.class);
    fragment.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_track, "field 'subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'showTitle' and method 'onShowTitleClick$LuxeRadio_3_3_1_33100_release'");
    fragment.showTitle = Utils.castView(view, R.id.title, "field 'showTitle'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onShowTitleClick$dravano_main();
      }
    });
    // The more button is kept here as the field named more.
    view = Utils.findRequiredView(source, R.id.moreButton, "field 'more' and method 'onMoreButtonClick$LuxeRadio_3_3_1_33100_release'");
    fragment.more = Utils.castView(view, R.id.moreButton, "field 'more'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onMoreButtonClick$dravano_main();
      }
    });
    // This view is stored with no cast, so any view type under R.id.big_player_divider is
    // accepted.
    fragment.dividerShadow = Utils.findRequiredView(source, R.id.big_player_divider, "field 'dividerShadow'");
    view = Utils.findRequiredView(source, R.id.sleep_timer, "field 'sleepTimeImage' and method 'onClickSleepTimer$LuxeRadio_3_3_1_33100_release'");
    fragment.sleepTimeImage = Utils.castView(view, R.id.sleep_timer, "field 'sleepTimeImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickSleepTimer$dravano_main();
      }
    });
    fragment.sleepTimerProgress = Utils.findRequiredViewAsType(source, R.id.sleep_timer_progress, "field 'sleepTimerProgress'", ImageView.class);
    // The view under R.id.broadcastProgress must be a VideoViewLoader, or castView throws.
    fragment.videoProgress = Utils.findRequiredViewAsType(source, R.id.broadcastProgress, "field 'videoProgress'", VideoViewLoader.class);
    // The container and the play image below get separate listeners with separate handlers. Which
    // one runs depends on which view takes the tap.
    view = Utils.findRequiredView(source, R.id.broadcast_player_play_container, "field 'videoPlayerPlayContainer' and method 'onPlayerPlayContainerClick$LuxeRadio_3_3_1_33100_release'");
    fragment.videoPlayerPlayContainer = Utils.castView(view, R.id.broadcast_player_play_container, "field 'videoPlayerPlayContainer'", ConstraintLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onPlayerPlayContainerClick$dravano_main();
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_player_play, "field 'videoPlayerPlay' and method 'onBroadcastPlayerPlayClick$LuxeRadio_3_3_1_33100_release'");
    fragment.videoPlayerPlay = Utils.castView(view, R.id.broadcast_player_play, "field 'videoPlayerPlay'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onBroadcastPlayerPlayClick$dravano_main();
      }
    });
    // The same onClickLandScape handler is attached again to R.id.playerBackArrow further down, so
    // both views run one code path.
    view = Utils.findRequiredView(source, R.id.landscape, "field 'landscapeIcon' and method 'onClickLandScape$LuxeRadio_3_3_1_33100_release'");
    fragment.landscapeIcon = Utils.castView(view, R.id.landscape, "field 'landscapeIcon'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickLandScape$dravano_main();
      }
    });
    // The retry layout is stored without a listener, and the retry button bound later carries the
    // click handler.
    fragment.retryLayout = Utils.findRequiredViewAsType(source, R.id.retryLayout, "field 'retryLayout'", FrameLayout.class);
    fragment.bigPlayerLayout = Utils.findRequiredViewAsType(source, R.id.big_player_layout, "field 'bigPlayerLayout'", BigPlayerLayout.class);
    // The view under R.id.vimeo_player is cast to VideoPlayer and taps on it go to
    // onBroadcastPlayerClick. The separate R.id.vimeo_player_view id is bound to an ad field
    // below.
    view = Utils.findRequiredView(source, R.id.vimeo_player, "field 'vimeoPlayerView' and method 'onBroadcastPlayerClick'");
    fragment.vimeoPlayerView = Utils.castView(view, R.id.vimeo_player, "field 'vimeoPlayerView'", VideoPlayer.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onBroadcastPlayerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.raw_player_view, "field 'rawPlayerView' and method 'onRawPlayerTouch'");
    fragment.rawPlayerView = Utils.castView(view, R.id.raw_player_view, "field 'rawPlayerView'", PlayerView.class);
    // The touch listener has no debounce. It fires for every MotionEvent of a gesture (down, each
    // move, up), so onRawPlayerTouch runs several times per tap.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        fragment.onRawPlayerTouch();
        // Returning true consumes every event before the view's own onTouchEvent runs. The player
        // view's built-in touch handling and any click handling therefore never see these touches.
        return true;
      }
    });
    // This is a second set of duration labels and a second seek bar, distinct from the ones bound
    // at the top, so each set is updated on its own.
    fragment.controlCurrentLength = Utils.findRequiredViewAsType(source, R.id.controlCurrentLength, "field 'controlCurrentLength'", TextView.class);
    fragment.controlTotalLength = Utils.findRequiredViewAsType(source, R.id.controlTotalLength, "field 'controlTotalLength'", TextView.class);
    fragment.playerControlSeekbar = Utils.findRequiredViewAsType(source, R.id.playerControlSeekbar, "field 'playerControlSeekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.upScroller, "field 'upScroller' and method 'onUpScrollerClick$LuxeRadio_3_3_1_33100_release'");
    fragment.upScroller = Utils.castView(view, R.id.upScroller, "field 'upScroller'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onUpScrollerClick$dravano_main();
      }
    });
    // This shares onPlayClick with playButton, so either control starts the same play handling.
    view = Utils.findRequiredView(source, R.id.ad_playButton, "field 'adPlayButton' and method 'onPlayClick$LuxeRadio_3_3_1_33100_release'");
    fragment.adPlayButton = Utils.castView(view, R.id.ad_playButton, "field 'adPlayButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onPlayClick$dravano_main();
      }
    });
    // Here R.id.video_player_view and R.id.vimeo_player_view fill the ad fields, while the main
    // video uses R.id.raw_player_view and R.id.vimeo_player.
    fragment.adPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'adPlayerView'", PlayerView.class);
    fragment.vimeoAdPlayerView = Utils.findRequiredViewAsType(source, R.id.vimeo_player_view, "field 'vimeoAdPlayerView'", FrameLayout.class);
    fragment.videoLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.video_loading_progressbar, "field 'videoLoadingProgressBar'", ProgressBar.class);
    // From here on, views are looked up only to attach listeners and no field keeps them.
    view = Utils.findRequiredView(source, R.id.video_ad_layout, "method 'onClickVideoAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickVideoAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "method 'onClickRetryButton$LuxeRadio_3_3_1_33100_release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickRetryButton$dravano_main();
      }
    });
    // The back arrow reuses the landscape handler rather than onBackClick, which is bound to
    // R.id.backArrow.
    view = Utils.findRequiredView(source, R.id.playerBackArrow, "method 'onClickLandScape$LuxeRadio_3_3_1_33100_release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickLandScape$dravano_main();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forwardButton, "method 'onForwardButtonClick$LuxeRadio_3_3_1_33100_release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onForwardButtonClick$dravano_main();
      }
    });
    view = Utils.findRequiredView(source, R.id.replayButton, "method 'onReplayButtonClick$LuxeRadio_3_3_1_33100_release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onReplayButtonClick$dravano_main();
      }
    });
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'onBackClick$LuxeRadio_3_3_1_33100_release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onBackClick$dravano_main();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextTrack, "method 'onNextTrackClick$LuxeRadio_3_3_1_33100_release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onNextTrackClick$dravano_main();
      }
    });
    // The broadcast next control calls the same handler as R.id.nextTrack. Because the debounce
    // flag is shared, tapping both quickly counts as one tap.
    view = Utils.findRequiredView(source, R.id.broadcast_player_next, "method 'onNextTrackClick$LuxeRadio_3_3_1_33100_release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onNextTrackClick$dravano_main();
      }
    });
    view = Utils.findRequiredView(source, R.id.previousTrack, "method 'onPreviousTrackClick$LuxeRadio_3_3_1_33100_release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onPreviousTrackClick$dravano_main();
      }
    });
    // The broadcast previous control calls the same handler as R.id.previousTrack, so the handler
    // cannot tell which of the two was used.
    view = Utils.findRequiredView(source, R.id.broadcast_player_previous, "method 'onPreviousTrackClick$LuxeRadio_3_3_1_33100_release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onPreviousTrackClick$dravano_main();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
