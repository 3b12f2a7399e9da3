/*
 * Image view that animates its visibility changes. Showing scales it up from its current scale to
 * full size over 300 ms. Hiding scales it down to zero and applies the new visibility only when
 * that shrink finishes.
 */
package app.dravano.ma.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ScaleImageView extends AppCompatImageView {

  private boolean hiding;

  public ScaleImageView(Context context) {
    super(context);
  }

  public ScaleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setVisibility(int visibility) {
    // A call that repeats the current visibility is ignored unless a hide is under way, so
    // setVisibility(VISIBLE) during a shrink reverses it.
    if (getVisibility() == visibility && !hiding)
      return;

    if (visibility == VISIBLE) {
      hiding = false;
      this.animate().scaleX(1f).scaleY(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          // Visibility is applied when the animation starts, so the view can be seen while it
          // grows.
          ScaleImageView.super.setVisibility(visibility);
        }
      }).start();
    } else if (visibility == GONE || visibility == INVISIBLE) {
      hiding = true;
      this.animate().scaleX(0f).scaleY(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
        private boolean cancelled;

        @Override
        public void onAnimationCancel(Animator animation) {
          cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // A cancelled shrink, such as one replaced by a show, leaves hiding and visibility as
          // the newer call set them.
          if (cancelled)
            return;
          hiding = false;
          ScaleImageView.super.setVisibility(visibility);
        }
      }).start();
    }
  }
}
