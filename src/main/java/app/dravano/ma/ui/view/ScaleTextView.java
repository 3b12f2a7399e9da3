/*
 * Text view that scales and fades in from its current state when made VISIBLE, and scales and
 * fades out over 300 ms when made GONE. The hiding flag lets a show interrupt a running hide: the
 * show clears the flag, so the hide's end callback no longer applies GONE.
 */
package app.dravano.ma.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.AppCompatTextView;

public final class ScaleTextView extends AppCompatTextView {

    private boolean hiding;

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        ViewPropertyAnimator animate;
        AnimatorListenerAdapter animatorListener;

        // Only a change from GONE to VISIBLE, or to VISIBLE during a hide, animates in, and only a
        // change from VISIBLE to GONE animates out. INVISIBLE and repeated values return at once,
        // so INVISIBLE is never applied.
        if (visibility == VISIBLE && (getVisibility() == GONE || hiding)) {
            hiding = false;
            animate = ScaleTextView.this.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300);
            animatorListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    ScaleTextView.super.setVisibility(visibility);
                }
            };
        } else if (visibility == GONE && getVisibility() == VISIBLE) {
            hiding = true;
            animate = ScaleTextView.this.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(300);
            animatorListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A show started during the shrink clears hiding first, so GONE is not applied
                    // when the shrink ends.
                    if (hiding) {
                        hiding = false;
                        ScaleTextView.super.setVisibility(visibility);
                    }
                }
            };

        } else
            return;

        animate.setListener(animatorListener).start();
    }
}
