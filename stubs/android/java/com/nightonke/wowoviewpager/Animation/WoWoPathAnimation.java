/*
 * Part of the WoWoViewPager stand-in (see WoWoViewPager): draws a WoWoPathView's path from one share of
 * its length to another.
 */
package com.nightonke.wowoviewpager.Animation;

import android.view.View;

import com.nightonke.wowoviewpager.WoWoPathView;

public class WoWoPathAnimation extends PageAnimation {

    private final WoWoPathView pathView;
    private final float from;
    private final float to;

    private WoWoPathAnimation(Builder builder) {
        super(builder);
        this.pathView = builder.pathView;
        this.from = builder.from;
        this.to = builder.to;
    }

    @Override
    protected void apply(View view, float fraction) {
        pathView.setProgress(from + (to - from) * fraction);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends PageAnimation.Builder<Builder> {
        private WoWoPathView pathView;
        private float from = 0f;
        private float to = 1f;

        public Builder path(WoWoPathView pathView) { this.pathView = pathView; return this; }

        /** Share of the path drawn at the start; past 1 the whole path shows. */
        public Builder from(float progress) { this.from = progress; return this; }

        public Builder to(float progress) { this.to = progress; return this; }

        public WoWoPathAnimation build() {
            if (pathView == null) throw new IllegalStateException("A path animation needs its path view");
            return new WoWoPathAnimation(this);
        }
    }
}
