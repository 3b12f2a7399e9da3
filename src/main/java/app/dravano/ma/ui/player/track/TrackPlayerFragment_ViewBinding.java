/*
 * Connects a track player fragment to the views of its layout. The constructor looks up each
 * required id under the given root view and casts it to the field's type. It stores the view on
 * the fragment and, for clickable views, attaches a debouncing listener that calls a no-argument
 * handler on the fragment. All binding happens inside the constructor, so the fragment's view
 * fields are filled only once it has been built with that root. A missing id or a wrong view type
 * throws during lookup, and any fields that come later stay unset.
 */
package app.dravano.ma.ui.player.track;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.ui.player.BigPlayerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class TrackPlayerFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  /**
   * The fragment is captured as final so every anonymous listener can call back into it. The
   * source view must contain every id used below, or construction fails at the first one it lacks.
   */
  public TrackPlayerFragment_ViewBinding(final TrackPlayerFragment fragment, View source) {
    // This local is reused for each id that needs both a field and a listener. It is reassigned
    // just before each setOnClickListener, so each listener lands on the view found right above
    // it.
    View view;
    // The description string is used only in the exception message when R.id.title is missing. The
    // same View object becomes both the title field and the click target.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onTitleClick'");
    fragment.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    // Butter Knife's debouncing listeners share one enabled flag, which is re-enabled by a post to
    // the main thread. A second tap on this or any other debounced view in that window is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onTitleClick();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast. These views are for display only
    // and get no listener.
    fragment.discreteScrollView = Utils.findRequiredViewAsType(source, R.id.tracksScrollView, "field 'discreteScrollView'", DiscreteScrollView.class);
    fragment.tracksView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'tracksView'", RecyclerView.class);
    fragment.currentDuration = Utils.findRequiredViewAsType(source, R.id.currentLength, "field 'currentDuration'", TextView.class);
    fragment.totalDuration = Utils.findRequiredViewAsType(source, R.id.totalLength, "field 'totalDuration'", TextView.class);
    fragment.playerSeekbar = Utils.findRequiredViewAsType(source, R.id.playerSeekbar, "field 'playerSeekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.playButton, "field 'playButton' and method 'onPlayClick'");
    fragment.playButton = Utils.castView(view, R.id.playButton, "field 'playButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onPlayClick();
      }
    });
    // The cast target is FloatingActionButton, so the view under R.id.upScroller must be of that
    // type or a subtype, or castView throws.
    view = Utils.findRequiredView(source, R.id.upScroller, "field 'upScroller' and method 'onUpScrollerClick'");
    fragment.upScroller = Utils.castView(view, R.id.upScroller, "field 'upScroller'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onUpScrollerClick();
      }
    });
    fragment.blurBG = Utils.findRequiredViewAsType(source, R.id.blurBG, "field 'blurBG'", ImageView.class);
    fragment.titleTrack = Utils.findRequiredViewAsType(source, R.id.title_track, "field 'titleTrack'", TextView.class);
    fragment.subtitleTrack = Utils.findRequiredViewAsType(source, R.id.subtitle_track, "field 'subtitleTrack'", TextView.class);
    // The view under R.id.like is stored in the field favoriteIcon, so a search by id will not
    // find that field name.
    view = Utils.findRequiredView(source, R.id.like, "field 'favoriteIcon' and method 'onLikeClick'");
    fragment.favoriteIcon = Utils.castView(view, R.id.like, "field 'favoriteIcon'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onLikeClick();
      }
    });
    fragment.bigPlayerLayout = Utils.findRequiredViewAsType(source, R.id.big_player_layout, "field 'bigPlayerLayout'", BigPlayerLayout.class);
    // This view is stored without a cast, so any view type under R.id.big_player_divider is
    // accepted.
    fragment.dividerShadow = Utils.findRequiredView(source, R.id.big_player_divider, "field 'dividerShadow'");
    view = Utils.findRequiredView(source, R.id.sleep_timer, "field 'sleepTimeImage' and method 'onClickSleepTimer'");
    fragment.sleepTimeImage = Utils.castView(view, R.id.sleep_timer, "field 'sleepTimeImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickSleepTimer();
      }
    });
    // The progress image is stored with no listener; only the R.id.sleep_timer view above reacts
    // to taps.
    fragment.sleepTimerProgress = Utils.findRequiredViewAsType(source, R.id.sleep_timer_progress, "field 'sleepTimerProgress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shuffleButton, "field 'shuffleButton' and method 'onShuffleClick'");
    fragment.shuffleButton = Utils.castView(view, R.id.shuffleButton, "field 'shuffleButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onShuffleClick();
      }
    });
    // The shuffle, forward, replay and repeat layouts are stored as LinearLayout fields with no
    // listener, so taps on them are not handled here.
    fragment.shuffleLayout = Utils.findRequiredViewAsType(source, R.id.shuffleLayout, "field 'shuffleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.repeatButton, "field 'repeatButton' and method 'onRepeatClick'");
    fragment.repeatButton = Utils.castView(view, R.id.repeatButton, "field 'repeatButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onRepeatClick();
      }
    });
    fragment.forwardLayout = Utils.findRequiredViewAsType(source, R.id.forwardLayout, "field 'forwardLayout'", LinearLayout.class);
    fragment.replayLayout = Utils.findRequiredViewAsType(source, R.id.replayLayout, "field 'replayLayout'", LinearLayout.class);
    // The ids nextTrack and lastTrack map to the fields nextTrackButton and lastTrackButton.
    view = Utils.findRequiredView(source, R.id.nextTrack, "field 'nextTrackButton' and method 'onNextTrackButtonClick'");
    fragment.nextTrackButton = Utils.castView(view, R.id.nextTrack, "field 'nextTrackButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onNextTrackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lastTrack, "field 'lastTrackButton' and method 'onLastTrackButtonClick'");
    fragment.lastTrackButton = Utils.castView(view, R.id.lastTrack, "field 'lastTrackButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onLastTrackButtonClick();
      }
    });
    fragment.sectionTitle = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'sectionTitle'", TextView.class);
    fragment.repeatLayout = Utils.findRequiredViewAsType(source, R.id.repeatLayout, "field 'repeatLayout'", LinearLayout.class);
    // This listener calls the same onPlayClick as playButton, so the handler cannot tell from the
    // call which of the two controls was tapped.
    view = Utils.findRequiredView(source, R.id.ad_playButton, "field 'adPlayButton' and method 'onPlayClick'");
    fragment.adPlayButton = Utils.castView(view, R.id.ad_playButton, "field 'adPlayButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onPlayClick();
      }
    });
    // PlayerView is ExoPlayer's view class, while the view under R.id.vimeo_player_view is only
    // required to be a FrameLayout.
    fragment.playerView = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'playerView'", PlayerView.class);
    fragment.vimeoPlayerView = Utils.findRequiredViewAsType(source, R.id.vimeo_player_view, "field 'vimeoPlayerView'", FrameLayout.class);
    fragment.videoLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.video_loading_progressbar, "field 'videoLoadingProgressBar'", ProgressBar.class);
    // From here on, views are looked up only to attach a listener and no fragment field keeps
    // them. The fragment can reach them only through the layout.
    view = Utils.findRequiredView(source, R.id.forwardButton, "method 'onForwardButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onForwardButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.replayButton, "method 'onReplayButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onReplayButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreButton, "method 'onMoreButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onMoreButtonClick();
      }
    });
    // Whole ad layouts act as click targets, so a tap anywhere inside a layout that reaches its
    // own click handling runs the ad handler.
    view = Utils.findRequiredView(source, R.id.audio_ad_layout, "method 'onClickAudioAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickAudioAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_ad_layout, "method 'onClickVideoAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickVideoAd();
      }
    });
  }
}
