/*
 * Part of the WoWoViewPager stand-in (see WoWoViewPager): fades a view from one alpha to another.
 */
package com.nightonke.wowoviewpager.Animation;

import android.view.View;

public class WoWoAlphaAnimation extends PageAnimation {

    private final float from;
    private final float to;

    private WoWoAlphaAnimation(Builder builder) {
        super(builder);
        this.from = builder.from;
        this.to = builder.to;
    }

    @Override
    protected void apply(View view, float fraction) {
        view.setAlpha(from + (to - from) * fraction);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends PageAnimation.Builder<Builder> {
        private float from = 1f;
        private float to = 1f;

        public Builder from(float alpha) { this.from = alpha; return this; }

        public Builder to(float alpha) { this.to = alpha; return this; }

        public WoWoAlphaAnimation build() {
            return new WoWoAlphaAnimation(this);
        }
    }
}
