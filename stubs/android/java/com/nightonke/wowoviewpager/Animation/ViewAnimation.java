/*
 * Part of the WoWoViewPager stand-in (see WoWoViewPager): the page animations of one view.
 */
package com.nightonke.wowoviewpager.Animation;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimation {

    private final View view;
    private final List<PageAnimation> pageAnimations = new ArrayList<>();

    public ViewAnimation(View view) {
        if (view == null) throw new NullPointerException("The view of a ViewAnimation must not be null");
        this.view = view;
    }

    public ViewAnimation add(PageAnimation pageAnimation) {
        pageAnimations.add(pageAnimation);
        return this;
    }

    /** Whether swiping back plays each page animation with its ease mirrored, as when played forwards. */
    public void setUseSameEaseBack(boolean useSameEaseBack) {
        for (PageAnimation pageAnimation : pageAnimations) pageAnimation.useSameEaseBack = useSameEaseBack;
    }

    /** Puts the animations that start at the page in their start state; no page below 0 has any. */
    public void forceAnimationToStartStateInNextPage(int page) {
        for (PageAnimation pageAnimation : pageAnimations) {
            if (pageAnimation.page == page) pageAnimation.moveTo(view, 0f, false);
        }
    }

    /**
     * Sets the view for the pager standing at page position plus offset: animations of earlier pages
     * are at their end, those of later pages at their start (the nearer page applied last), and those
     * of this page follow the offset, applied last so they win on a property several pages share.
     */
    public void play(int position, float offset, boolean backwards) {
        for (PageAnimation pageAnimation : pageAnimations) {
            if (pageAnimation.page < position) pageAnimation.moveTo(view, 1f, backwards);
        }
        for (int i = pageAnimations.size() - 1; i >= 0; i--) {
            PageAnimation pageAnimation = pageAnimations.get(i);
            if (pageAnimation.page > position) pageAnimation.moveTo(view, 0f, backwards);
        }
        for (PageAnimation pageAnimation : pageAnimations) {
            if (pageAnimation.page == position) pageAnimation.moveTo(view, offset, backwards);
        }
    }
}
