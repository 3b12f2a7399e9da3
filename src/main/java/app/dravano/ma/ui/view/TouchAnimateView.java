/*
 * FrameLayout that plays a press animation when the gesture detector senses a held press, and a
 * release animation on every finger lift or cancel. It also turns a single tap into a click.
 */
package app.dravano.ma.ui.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.dravano.main.R;

public class TouchAnimateView extends FrameLayout {

  private Animator pressAnimator;
  private Animator releaseAnimator;

  private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

    @Override
    public void onShowPress(MotionEvent e) {
      pressAnimator.start();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      performClick();
      return true;
    }
  });

  public TouchAnimateView(Context context) {
    super(context);
    initAnimators();
  }

  public TouchAnimateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAnimators();
  }

  public TouchAnimateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAnimators();
  }

  private void initAnimators() {
    pressAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.view_touch_down);
    pressAnimator.setTarget(TouchAnimateView.this);
    releaseAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.view_touch_up);
    releaseAnimator.setTarget(TouchAnimateView.this);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    gestureDetector.onTouchEvent(event);

    // Release runs on every up or cancel, whether or not the press animation played. This includes
    // the cancel sent when a parent takes over the gesture.
    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      releaseAnimator.start();
    }
    // Returning true keeps the rest of the gesture, including the up event, coming to this view.
    return true;
  }
}
