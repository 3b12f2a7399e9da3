/*
 * Layout that plays a looping three-dot typing animation while attached to a window. The dots are
 * the children with ids first, second and third, found after inflation. Each dot in turn rises 12
 * px and dims to half alpha, then returns, in four 300 ms stages that restart from a listener.
 * Detaching removes that listener before cancelling so the loop stops.
 */
package app.dravano.ma.ui.radio.react;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import app.dravano.main.R;

import timber.log.Timber;

public class TypingView extends LinearLayout {

    /**
     * Filled only in onFinishInflate, so they stay null unless the view is inflated from XML with
     * these child ids.
     */
    View firstDot;
    View secondDot;
    View thirdDot;
    AnimatorSet typingAnimatorSet;

    public TypingView(Context context) {
        super(context);
    }

    public TypingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AnimatorSet createShowAnimator(View view) {
        // Moves the dot from -12 px back to its rest position while raising alpha from 0.5 to 1
        // over 300 ms. The hide animator below is the exact reverse.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", -12, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", .5f, 1);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(translationY, alpha);
        return set;
    }

    private AnimatorSet createHideAnimator(View view) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, -12);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1, .5f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(translationY, alpha);
        return set;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findDots();
    }

    private void findDots() {
        firstDot = findViewById(R.id.first);
        secondDot = findViewById(R.id.second);
        thirdDot = findViewById(R.id.third);
    }

    /**
     * A new set is built on every attach, because animators cannot be shared between nested sets
     * once played.
     */
    private void startAnimation() {
        AnimatorSet hideFirst = createHideAnimator(firstDot);
        AnimatorSet hideSecond = createHideAnimator(secondDot);
        AnimatorSet hideThird = createHideAnimator(thirdDot);
        AnimatorSet showFirst = createShowAnimator(firstDot);
        AnimatorSet showSecond = createShowAnimator(secondDot);
        AnimatorSet showThird = createShowAnimator(thirdDot);

        // Despite the names, this stage brings the first dot back down while lifting the second.
        // The next stage does the same for the second and third dots.
        AnimatorSet hideFirstShowSecond = new AnimatorSet();
        hideFirstShowSecond.playTogether(showFirst, hideSecond);

        AnimatorSet hideSecondShowThird = new AnimatorSet();
        hideSecondShowThird.playTogether(showSecond, hideThird);
        typingAnimatorSet = new AnimatorSet();
        // The four 300 ms stages run in order for a 1200 ms cycle: dot 1 up, dot 1 down with dot 2
        // up, dot 2 down with dot 3 up, dot 3 down.
        typingAnimatorSet.playSequentially(hideFirst, hideFirstShowSecond, hideSecondShowThird, showThird);
        typingAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Timber.d("Typing animation start");
                // Restarting from onAnimationEnd makes the cycle loop forever, since AnimatorSet
                // has no repeat count of its own.
                typingAnimatorSet.start();
            }
        });
        typingAnimatorSet.start();
    }

    private void cancelAnimation() {
        if(typingAnimatorSet != null){
            // AnimatorSet.cancel also calls onAnimationEnd, so the listener must be removed first
            // or it would restart the loop it is meant to stop.
            typingAnimatorSet.removeAllListeners();
            typingAnimatorSet.cancel();
            typingAnimatorSet = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dots must already be found, which onFinishInflate ensures for XML layouts.
        startAnimation();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the set here stops the loop while the view is off screen. A later re-attach
        // builds a fresh set.
        cancelAnimation();
    }

}
