/*
 * Fluent builder for a repeating scale pulse on one view. Setters store the duration, repeat mode
 * and repeat count (310 ms, restart and infinite by default). start reads them to build an
 * animator that scales the target to 1.2 on both axes, so setters only affect the next start. stop
 * cancels the running animator and can reset the scale to 1.
 */
package app.dravano.ma.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

public class PulseAnimator {

    private ObjectAnimator animator;

    private int duration;

    private int repeatMode;

    private int repeatCount;

    private View target;

    private PulseAnimator() {
        duration = 310;
        repeatMode = ValueAnimator.RESTART;
        repeatCount = ValueAnimator.INFINITE;
    }

    public static PulseAnimator create() {
        return new PulseAnimator();
    }

    public PulseAnimator setDuration(final int duration) {
        this.duration = duration;
        return this;
    }

    public PulseAnimator setTarget(final View target) {
        this.target = target;
        return this;
    }

    public void stop() {
        stop(false);
    }

    public void stop(final boolean reset) {
        if (animator != null) {
            animator.cancel();
            animator = null;
            // The reset happens only when an animator was running; otherwise the call does
            // nothing.
            if (reset) {
                target.setScaleX(1f);
                target.setScaleY(1f);
            }
        }
    }

    public PulseAnimator setRepeatCount(final int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public void start() {
        if (target == null) {
            throw new NullPointerException("View cant be null!");
        }

        // With a single value per property, each pass animates from the current scale to 1.2.
        animator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        animator.setDuration(duration);
        animator.setRepeatMode(repeatMode);
        animator.setRepeatCount(repeatCount);
        animator.start();
    }

    public PulseAnimator setRepeatMode(final int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }
}
