/*
 * Part of the WoWoViewPager stand-in (see WoWoViewPager): turns a view about its x, y and z axes, in degrees.
 */
package com.nightonke.wowoviewpager.Animation;

import android.view.View;

/**
 * Only the z rotation follows the page fraction, linearly from fromZ to toZ; the x and y rotations
 * stay at their kept values throughout, and any not set stay 0.
 */
public class WoWoRotationAnimation extends PageAnimation {

    private final float x;
    private final float y;
    private final float fromZ;
    private final float toZ;

    private WoWoRotationAnimation(Builder builder) {
        super(builder);
        this.x = builder.x;
        this.y = builder.y;
        this.fromZ = builder.fromZ;
        this.toZ = builder.toZ;
    }

    @Override
    protected void apply(View view, float fraction) {
        view.setRotationX(x);
        view.setRotationY(y);
        view.setRotation(fromZ + (toZ - fromZ) * fraction);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends PageAnimation.Builder<Builder> {
        private float x;
        private float y;
        private float fromZ;
        private float toZ;

        public Builder keepX(float x) { this.x = x; return this; }

        public Builder keepY(float y) { this.y = y; return this; }

        public Builder fromZ(float z) { this.fromZ = z; return this; }

        public Builder toZ(float z) { this.toZ = z; return this; }

        public WoWoRotationAnimation build() {
            return new WoWoRotationAnimation(this);
        }
    }
}
