/*
 * Binds the radio player fragment's views. The constructor finds each view in the given root by
 * id, stores it in the matching fragment field and, for eight views, attaches a debouncing click
 * listener that calls a fragment method. Lookups run in order and stop at the first missing or
 * wrongly typed view, because the ButterKnife helpers throw instead of returning null. The unbind
 * method does nothing.
 */
package app.dravano.ma.ui.player.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.ui.player.BigPlayerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class RadioPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Must run after a layout holding every id below has been inflated into source. The fragment
   * fields are written directly, so they must be visible from this package.
   */
  public RadioPlayerFragment_ViewBinding(final RadioPlayerFragment fragment, View source) {
    // findRequiredViewAsType both requires the view and casts it. The description string is used
    // only in the exception message when the id is missing or the class does not match.
    fragment.discreteScrollView = Utils.findRequiredViewAsType(source, R.id.tracksScrollView, "field 'discreteScrollView'", DiscreteScrollView.class);
    fragment.tracksView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'tracksView'", RecyclerView.class);
    fragment.currentDuration = Utils.findRequiredViewAsType(source, R.id.currentLength, "field 'currentDuration'", TextView.class);
    fragment.totalDuration = Utils.findRequiredViewAsType(source, R.id.totalLength, "field 'totalDuration'", TextView.class);
    fragment.playerSeekbar = Utils.findRequiredViewAsType(source, R.id.playerSeekbar, "field 'playerSeekbar'", SeekBar.class);
    // Reused holder for views that need both a field and a listener: each block looks the view up
    // untyped, casts it into the field, then sets the listener on the same view.
    View view;
    view = Utils.findRequiredView(source, R.id.playButton,"field 'playButton' and method 'onPlayClick$dravano_main'");
    fragment.playButton = Utils.castView(view, R.id.playButton, "field 'playButton'", ImageView.class);
      // ButterKnife's debouncing listener ignores further clicks until it re-enables clicks on the
      // main thread, so a fast double tap calls onPlayClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { fragment.onPlayClick$dravano_main();  }
    });
    view = Utils.findRequiredView(source, R.id.upScroller,"field 'upScroller' and method 'onUpScrollerClick$dravano_main'");
    fragment.upScroller = Utils.castView(view, R.id.upScroller, "field 'upScroller'", FloatingActionButton.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { fragment.onUpScrollerClick$dravano_main();  }
    });
    fragment.playerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", LinearLayout.class);
    fragment.blurBG = Utils.findRequiredViewAsType(source, R.id.blurBG, "field 'blurBG'", ImageView.class);
    fragment.scrollViewContainer = Utils.findRequiredViewAsType(source, R.id.discreteScrollViewContainer, "field 'scrollViewContainer'", ConstraintLayout.class);
    fragment.trackListIcon = Utils.findRequiredViewAsType(source, R.id.trackListIcon, "field 'trackListIcon'", ImageView.class);
    fragment.titleTrack = Utils.findRequiredViewAsType(source, R.id.title_track, "field 'titleTrack'", TextView.class);
    fragment.subtitleTrack = Utils.findRequiredViewAsType(source, R.id.subtitle_track, "field 'subtitleTrack'", TextView.class);
    fragment.nextTrackButton = Utils.findRequiredViewAsType(source, R.id.nextTrack, "field 'nextTrackButton'", ImageView.class);
    fragment.lastTrackButton = Utils.findRequiredViewAsType(source, R.id.lastTrack, "field 'lastTrackButton'", ImageView.class);
    fragment.bigPlayerLayout = Utils.findRequiredViewAsType(source, R.id.big_player_layout, "field 'bigPlayerLayout'", BigPlayerLayout.class);
    view = Utils.findRequiredView(source, R.id.share,"field 'share' and method 'onShareClick$dravano_main'");
    fragment.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { fragment.onShareClick$dravano_main();  }
    });
    view = Utils.findRequiredView(source, R.id.moreButton,"field 'more' and method 'onMoreButtonClick$dravano_main'");
    fragment.more = Utils.castView(view, R.id.moreButton, "field 'more'", ImageView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { fragment.onMoreButtonClick$dravano_main();  }
    });
    // No cast is done for this id, so any View subclass is accepted.
    fragment.dividerShadow = Utils.findRequiredView(source, R.id.big_player_divider, "field 'dividerShadow'");
    view = Utils.findRequiredView(source, R.id.sleep_timer,"field 'sleepTimeImage' and method 'onClickSleepTimer$dravano_main'");
    fragment.sleepTimeImage = Utils.castView(view, R.id.sleep_timer, "field 'sleepTimeImage'", ImageView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { fragment.onClickSleepTimer$dravano_main();  }
    });
    // Separate from the sleep_timer button bound above; this view is only stored and gets no
    // listener.
    fragment.sleepTimerProgress = Utils.findRequiredViewAsType(source, R.id.sleep_timer_progress, "field 'sleepTimerProgress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reactButton,"field 'reactButton' and method 'onReactClick$dravano_main'");
    fragment.reactButton = Utils.castView(view, R.id.reactButton, "field 'reactButton'", ImageView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { fragment.onReactClick$dravano_main();  }
    });
    fragment.sectionTitle = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'sectionTitle'", TextView.class);
    fragment.toggleProgressView = Utils.findRequiredViewAsType(source, R.id.toggleProgress, "field 'toggleProgressView'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.video_text,"field 'videoText' and method 'onVideoTextClick$dravano_main'");
    fragment.videoText = Utils.castView(view, R.id.video_text, "field 'videoText'", TextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { fragment.onVideoTextClick$dravano_main();  }
    });
      // The back arrow gets a click listener but no field, so the fragment keeps no reference to
      // it.
      view = Utils.findRequiredView(source, R.id.backArrow,"method 'onBackClick$dravano_main'");
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { fragment.onBackClick$dravano_main();  }
    });
  }

  /**
   * Empty body: bound fields and listeners are not cleared, so the fragment still holds its views
   * after unbind.
   */
  @Override
  public void unbind() {
  }
}
