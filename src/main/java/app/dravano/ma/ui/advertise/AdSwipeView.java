/*
 * A frame layout that lets the user drag an ad container vertically between an open position
 * (translation 0) and a hidden one (translation limit). Children keep the touch until a move
 * passes a 15 px threshold. onTouchEvent then moves and fades the container with the finger. On
 * release it opens or closes from the flick direction, or, with no flick, from which half the
 * container is in. animateAd runs the 200 ms settle animation, updates swiped, and notifies the
 * AdSwipeListener after hiding. Child views are fetched by id through a lazy cache.
 */
package app.dravano.ma.ui.advertise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.dravano.main.ViewIds;
import app.util.AppUtils;

import java.util.HashMap;

public final class AdSwipeView extends FrameLayout {

    private boolean swiped;
    private boolean disableTouch;

    private AdSwipeListener adSwipeListener;

    /**
     * These are captured on ACTION_DOWN and serve as the origin for the drag offset and velocity
     * math.
     */
    private long touchStartTime;
    private float touchStartY;
    private float startTranslationY;

    /**
     * Hidden translation in pixels; showAd, the hide target and the open/close midpoint all use
     * it, so it must be set before the first touch or showAd.
     */
    private float limit;
    private float viewAlpha;

    private HashMap<Integer, View> viewCache;

    public AdSwipeView(final Context context) {
        super(context);
    }

    public AdSwipeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSwipeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Looks up a child view once and keeps it by id.
    public View findCachedViewById(final int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is stored as well, but get returns null again, so a missing id is looked
        // up anew on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final boolean isSwiped() {
        return swiped;
    }

    public final void hideAd() {
        // Animates from translation 0, so the container is taken to start fully open.
        animateAd(false, 0f);
    }

    public final void showAd() {
        // Starts the open animation from limit, the fully hidden position.
        animateAd(true, limit);
    }

    public final AdSwipeListener getAdSwipeListener() {
        return adSwipeListener;
    }

    public final float getViewAlpha() {
        return viewAlpha;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start point and returns false, so the down event still reaches
                // children such as buttons.
                touchStartY = ev.getRawY();
                startTranslationY = findCachedViewById(ViewIds.ad_container).getTranslationY();
                touchStartTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                if (disableTouch) return false;

                final float diff = ev.getRawY() - touchStartY;

                // A move is taken over after more than 15 px downward, or more than 15 px either
                // way while the container sits exactly at limit. With the ad open, a 20 px
                // downward move is intercepted and a 20 px upward one is not.
                final boolean draggingDown = diff > 15f;
                final boolean draggingUp = Math.abs(diff) > 15f && findCachedViewById(ViewIds.ad_container)
                        .getTranslationY() == limit;
                if (draggingUp || draggingDown) {
                    return true;
                }
                break;
        }

        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Pixels per millisecond, truncated to int: 300 px over 500 ms is 0.6, which
                // becomes 0, so only a flick of at least 1 px/ms counts as directional.
                final int velocity = (int) ((event.getRawY() - touchStartY) /
                        (System.currentTimeMillis() - touchStartTime));

                final float finalY = findCachedViewById(ViewIds.ad_container).getTranslationY();

                // With no flick the container settles toward the nearer end; exactly at the
                // midpoint neither flag is set and nothing animates.
                boolean doOpen = finalY < limit / 2;
                boolean doClose = finalY > limit / 2;

                // A nonzero velocity overrides position: upward (negative) opens, downward closes.
                if (velocity < 0) {
                    doOpen = true;
                    doClose = false;
                } else if (velocity > 0) {
                    doOpen = false;
                    doClose = true;
                }

                if (doOpen) {
                    animateAd(true, finalY);
                } else if (doClose) {
                    animateAd(false, finalY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Both views are made visible because a finished hide leaves them INVISIBLE.
                findCachedViewById(ViewIds.ad_trans_view).setVisibility(View.VISIBLE);
                findCachedViewById(ViewIds.ad_container).setVisibility(View.VISIBLE);

                // The offset is the finger travel added to the translation at ACTION_DOWN;
                // starting at 0 and moving down 100 px gives 100.
                final float finalY2 = event.getRawY() - touchStartY + startTranslationY;

                // With limit 400 and offset 100 this gives 0.75, so the ad fades as it nears
                // limit.
                viewAlpha = 1 - finalY2 / limit;

                findCachedViewById(ViewIds.ad_container).setAlpha(viewAlpha);
                findCachedViewById(ViewIds.ad_trans_view).setAlpha(viewAlpha);
                findCachedViewById(ViewIds.ad_container).setTranslationY(AppUtils.clamp(finalY2, 0f, limit));

                return true;
        }

        return false;
    }

    public final void setAdSwipeListener(final AdSwipeListener adSwipeListener) {
        this.adSwipeListener = adSwipeListener;
    }

    public final void setDisableTouch(final boolean disableTouch) {
        this.disableTouch = disableTouch;
    }

    public final void setLimit(final float limit) {
        this.limit = limit;
    }

    public final void setSwiped(final boolean swiped) {
        this.swiped = swiped;
    }

    public final void setViewAlpha(final float viewAlpha) {
        this.viewAlpha = viewAlpha;
    }

    /**
     * swipeUp animates from startY to 0 and fades in; otherwise it animates to limit and fades
     * out. swiped changes at once, before the animation runs.
     */
    private void animateAd(final boolean swipeUp, final float startY) {
        if (swipeUp) {
            swiped = true;

            ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(findCachedViewById(ViewIds.ad_container), "translationY", startY, 0f);

            ObjectAnimator alphaAdCont = ObjectAnimator.ofFloat(findCachedViewById(ViewIds.ad_container), "alpha", getAlpha(), 1f);
            ObjectAnimator alphaTransView = ObjectAnimator.ofFloat(findCachedViewById(ViewIds.trans_view), "alpha", getAlpha(), 1f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(moveAnimator, alphaAdCont, alphaTransView);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    super.onAnimationStart(animation);
                    // Views are shown at the start so the opening motion is visible.
                    findCachedViewById(ViewIds.ad_trans_view).setVisibility(View.VISIBLE);
                    findCachedViewById(ViewIds.ad_container).setVisibility(View.VISIBLE);
                    findCachedViewById(ViewIds.ad_gradient_view).setVisibility(View.VISIBLE);
                }
            });
            animatorSet.setDuration(200);
            animatorSet.start();
        } else {
            swiped = false;

            ObjectAnimator moveAnimator = ObjectAnimator
                    .ofFloat(findCachedViewById(ViewIds.ad_container), "translationY", startY, this.limit);

            ObjectAnimator alphaAdCont = ObjectAnimator.ofFloat(findCachedViewById(ViewIds.ad_container), "alpha", getAlpha(), 0f);
            ObjectAnimator alphaGradient = ObjectAnimator.ofFloat(findCachedViewById(ViewIds.ad_gradient_view), "alpha", getAlpha(), 0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(moveAnimator, alphaAdCont, alphaGradient);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    // Hiding only at the end lets the fade play out; the listener runs after the
                    // views are invisible.
                    findCachedViewById(ViewIds.ad_trans_view).setVisibility(View.INVISIBLE);
                    findCachedViewById(ViewIds.ad_container).setVisibility(View.INVISIBLE);
                    findCachedViewById(ViewIds.ad_gradient_view).setVisibility(View.INVISIBLE);
                    if (adSwipeListener != null) {
                        adSwipeListener.onAdHidden();
                    }
                }
            });
            animatorSet.setDuration(200);
            animatorSet.start();
        }
    }
}
