/*
 * LinearLayout that plays a press animation and then a release animation on a tap, and reports the
 * tap as a click. The gesture detector turns raw touches into a single tap. The press animator's
 * end listener starts the release animator, so the two always play in that order.
 */
package app.dravano.ma.ui.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.dravano.main.R;

public class ClickAnimateView extends LinearLayout {

  private Animator pressAnimator;
  private Animator releaseAnimator;

  /**
   * Field initializers run before the constructor bodies, and initAnimators runs in every
   * constructor, so pressAnimator is set before any touch can reach this listener.
   */
  private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      // The click is performed while the animation starts; it does not wait for the animation to
      // finish.
      pressAnimator.start();
      performClick();
      return true;
    }
  });

  public ClickAnimateView(Context context) {
    super(context);
    initAnimators();
  }

  public ClickAnimateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAnimators();
  }

  public ClickAnimateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAnimators();
  }

  public ClickAnimateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAnimators();
  }

  private void initAnimators() {
    pressAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.view_click_down);
    pressAnimator.setTarget(ClickAnimateView.this);
    releaseAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.view_click_up);
    releaseAnimator.setTarget(ClickAnimateView.this);
    // Chaining on the end of the press animation makes release play only after press has finished,
    // however early the finger lifted.
    pressAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        releaseAnimator.start();
      }
    });
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning true keeps the rest of the gesture coming to this view, which the detector needs
    // in order to see the up event that completes a tap.
    gestureDetector.onTouchEvent(event);
    return true;
  }
}
