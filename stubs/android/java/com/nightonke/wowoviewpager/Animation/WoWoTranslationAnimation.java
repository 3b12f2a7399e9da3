/*
 * Part of the WoWoViewPager stand-in (see WoWoViewPager): moves a view by its translation, in pixels.
 */
package com.nightonke.wowoviewpager.Animation;

import android.view.View;

/**
 * Each axis moves linearly with the fraction only once it is set; an axis left NaN is not touched,
 * and setting one x end also fills the other while it is still NaN.
 */
public class WoWoTranslationAnimation extends PageAnimation {

    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    private WoWoTranslationAnimation(Builder builder) {
        super(builder);
        this.fromX = builder.fromX;
        this.toX = builder.toX;
        this.fromY = builder.fromY;
        this.toY = builder.toY;
    }

    @Override
    protected void apply(View view, float fraction) {
        if (!Float.isNaN(fromX)) view.setTranslationX(fromX + (toX - fromX) * fraction);
        if (!Float.isNaN(fromY)) view.setTranslationY(fromY + (toY - fromY) * fraction);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** An axis left unset is not touched. */
    public static class Builder extends PageAnimation.Builder<Builder> {
        private float fromX = Float.NaN;
        private float toX = Float.NaN;
        private float fromY = Float.NaN;
        private float toY = Float.NaN;

        public Builder fromX(float x) {
            this.fromX = x;
            if (Float.isNaN(toX)) toX = x;
            return this;
        }

        public Builder toX(float x) {
            this.toX = x;
            if (Float.isNaN(fromX)) fromX = x;
            return this;
        }

        public Builder keepY(float y) {
            this.fromY = y;
            this.toY = y;
            return this;
        }

        public WoWoTranslationAnimation build() {
            return new WoWoTranslationAnimation(this);
        }
    }
}
