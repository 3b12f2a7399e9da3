/*
 * Stand-in for WoWoViewPager (com.nightonke:wowoviewpager), which no registry here serves (1.0.6, 2.0.0):
 * a ViewPager that plays the view animations registered on it according to the page offset while it is
 * swiped, with a settable scroll duration and views kept invisible until their page is reached.
 * Only the members the app calls.
 */
package com.nightonke.wowoviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.nightonke.wowoviewpager.Animation.ViewAnimation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WoWoViewPager extends ViewPager {

    private final List<ViewAnimation> viewAnimations = new ArrayList<>();
    private final List<List<View>> invisibleViews = new ArrayList<>();
    private FixedDurationScroller scroller;
    private float lastPosition = -1;
    private boolean settled = true;

    public WoWoViewPager(Context context) {
        this(context, null);
    }

    public WoWoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new FixedDurationScroller(context);
            field.set(this, scroller);
        } catch (ReflectiveOperationException e) {
            scroller = null;
        }
    }

    /** Creates a ViewAnimation for the view, registers it and hands it back for its page animations. */
    public ViewAnimation addAnimation(View view) {
        ViewAnimation viewAnimation = new ViewAnimation(view);
        viewAnimations.add(viewAnimation);
        return viewAnimation;
    }

    public WoWoViewPager addAnimation(ViewAnimation viewAnimation) {
        viewAnimations.add(viewAnimation);
        return this;
    }

    /** Makes the views invisible until the pager reaches the page. */
    public WoWoViewPager addTemporarilyInvisibleViews(int page, View... views) {
        while (invisibleViews.size() <= page) invisibleViews.add(new ArrayList<>());
        for (View view : views) {
            if (view == null) continue;
            view.setVisibility(INVISIBLE);
            invisibleViews.get(page).add(view);
        }
        return this;
    }

    /** Puts every registered view in the state of the current page; call once the animations are added. */
    public void ready() {
        lastPosition = -1;
        playAnimations(getCurrentItem(), 0f);
    }

    /** Moves smoothly to the next page; false on the last page or while a scroll is still running. */
    public boolean next() {
        if (!settled || getAdapter() == null || getCurrentItem() >= getAdapter().getCount() - 1) return false;
        setCurrentItem(getCurrentItem() + 1, true);
        return true;
    }

    /** Duration in ms of the pager's own moves (next, setCurrentItem); -1 leaves ViewPager's own. */
    public void setScrollDuration(int scrollDuration) {
        if (scroller != null) scroller.duration = scrollDuration;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        playAnimations(position, offset);
    }

    private void playAnimations(int position, float offset) {
        float now = position + offset;
        if (now == lastPosition) return;
        boolean backwards = lastPosition >= 0 && now < lastPosition;
        lastPosition = now;
        settled = offset == 0;
        if (settled && position < invisibleViews.size()) {
            for (View view : invisibleViews.get(position)) view.setVisibility(VISIBLE);
        }
        for (ViewAnimation viewAnimation : viewAnimations) viewAnimation.play(position, offset, backwards);
    }

    /** A Scroller whose moves take the set duration instead of the one ViewPager works out. */
    private static final class FixedDurationScroller extends Scroller {
        int duration = -1;

        FixedDurationScroller(Context context) {
            super(context, (Interpolator) t -> {
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ownDuration) {
            super.startScroll(startX, startY, dx, dy, duration >= 0 ? duration : ownDuration);
        }
    }
}
