/*
 * Loading indicator made of three ring images in a row that pulse forever, each ring starting a
 * little later than the one before. show starts the animators and fades the view in; hide cancels
 * them and fades the view out over 350 ms. The rings are created once, either after inflation or
 * on the first prepareAnimations. The animators list holds the current pulse animators so they can
 * be cancelled together.
 */
package app.dravano.ma.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dravano.main.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class VideoViewLoader extends LinearLayout {

  /**
   * Delays of 120, 240 and 360 ms for rings 0, 1 and 2 offset their pulses into a wave. The array
   * needs at least as many entries as ringViews has.
   */
  private static final int[] startDelays = new int[]{120, 240, 360};

  ArrayList<ValueAnimator> animators = new ArrayList<>();
  View[] ringViews = new View[3];
  private boolean hiding;

  public VideoViewLoader(Context context) {
    super(context);
  }

  public VideoViewLoader(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoViewLoader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Clearing the list at the end lets show treat an empty list as meaning the pulses are stopped.
   */
  private void cancelAnimators() {
    for (ValueAnimator valueAnimator : animators) {
      valueAnimator.removeAllListeners();
      valueAnimator.cancel();
    }
    animators.clear();
  }

  private void createRings() {
    for (int i = 0; i < ringViews.length; i++) {
      ImageView ringView = new ImageView(getContext());
      // Size and margin are the same on every pass. Each ring gets a right margin, the last one
      // included.
      int size = (int) getContext().getResources().getDimension(R.dimen.video_loader_view_size);
      int margin = (int) getContext().getResources().getDimension(R.dimen.video_loader_margin);
      LayoutParams lp = new LayoutParams(size, size);
      lp.rightMargin = margin;
      ringView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_ring));
      ringView.setLayoutParams(lp);
      addView(ringView);

      ringViews[i] = ringView;
    }
  }

  private void startAnimations() {
    prepareAnimations();
    for (ValueAnimator item : animators) {
      item.start();
    }
  }

  /**
   * Builds fresh animators without starting them. The list is cleared without cancelling its
   * contents, so running animators are expected to have been cancelled first, as hide and
   * onDetachedFromWindow do.
   */
  public void prepareAnimations() {
    animators.clear();
    // A null first ring means no rings exist yet, as happens for instances built in code.
    if (ringViews[0] == null) {
      createRings();
    }
    for (int i = 0; i < ringViews.length; i++) {
      final View animatedView = ringViews[i];
      // Each cycle goes from 1 to 0.3 and back to 1 in 1000 ms, so a ring is smallest about 500 ms
      // into its cycle.
      ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1f, 0.3f, 1);
      scaleAnimator.setDuration(1000);
      scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
      scaleAnimator.setStartDelay(startDelays[i]);
      scaleAnimator.addUpdateListener(valueAnimator -> {
        // The animated value is a Float, and it is read back through its string form.
        final float progress = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
        animatedView.setScaleX(progress);
        animatedView.setScaleY(progress);
      });
      animators.add(scaleAnimator);
    }
  }

  public void hide() {
    cancelAnimators();
    this.setVisibility(GONE);
  }

  public void show() {
    // Starts only when not already visible or when a hide has cancelled the animators, which
    // avoids stacking duplicate animators.
    if (getVisibility() != VISIBLE || animators.isEmpty()) {
      startAnimations();
      this.setVisibility(VISIBLE);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Cancelling on detach stops the endless animators once the view leaves the window. A later
    // show restarts them because the list is then empty.
    cancelAnimators();
    clearAnimation();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Rings are added after inflation; instances built in code get them when animations are first
    // prepared.
    createRings();
  }

  @Override
  public void setVisibility(int visibility) {
    ViewPropertyAnimator animator;
    AnimatorListenerAdapter listener;

    // A fade-in runs only from GONE or during a hide, and a fade-out only from VISIBLE; INVISIBLE
    // and repeated values do nothing. Visibility is applied when a fade-in starts, and when a
    // fade-out ends unless a show has cleared hiding in the meantime.
    if (visibility == VISIBLE && (getVisibility() == GONE || hiding)) {
      hiding = false;
      animator = animate().alpha(1).setDuration(350);
      listener
              = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          VideoViewLoader.super.setVisibility(visibility);
        }
      };
    } else if (visibility == GONE && getVisibility() == VISIBLE) {
      hiding = true;
      animator = animate().alpha(0).setDuration(350);
      listener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          if (hiding) {
            hiding = false;
            VideoViewLoader.super.setVisibility(visibility);
          }
        }
      };
    } else
      return;

    animator.setListener(listener).start();
  }
}
