/*
 * Part of the WoWoViewPager stand-in (see WoWoViewPager): an animation of one view property played
 * while the pager moves from its page to the next, between a start and an end offset of that move.
 */
package com.nightonke.wowoviewpager.Animation;

import android.view.View;

public abstract class PageAnimation {

    int page;
    private final float startOffset;
    private final float endOffset;
    private final int ease;
    boolean useSameEaseBack;
    private float lastFraction = Float.NaN;

    protected PageAnimation(Builder<?> builder) {
        this.page = builder.page;
        this.startOffset = builder.startOffset;
        this.endOffset = builder.endOffset;
        this.ease = builder.ease;
        this.useSameEaseBack = builder.useSameEaseBack;
    }

    /** Sets the view for the pager's offset within this animation's page; nothing when unchanged. */
    void moveTo(View view, float offset, boolean backwards) {
        float t = offset <= startOffset ? 0f : offset >= endOffset ? 1f : (offset - startOffset) / (endOffset - startOffset);
        float fraction = t == 0f || t == 1f ? t : backwards && useSameEaseBack ? 1f - ease(ease, 1f - t) : ease(ease, t);
        if (fraction == lastFraction) return;
        lastFraction = fraction;
        apply(view, fraction);
    }

    /** Sets the view to the state at fraction: 0 the start state, 1 the end state. */
    protected abstract void apply(View view, float fraction);

    /**
     * The library's ease curves by their code: families of three (in, out, in-out) in the order
     * Sine, Quad, Cubic, Quart, Quint, Expo, Circ, Back, Elastic, Bounce (codes 0 to 29); 30 is linear.
     */
    static float ease(int code, float t) {
        if (code < 0 || code >= 30) return t;
        int family = code / 3;
        switch (code % 3) {
            case 0:
                return easeIn(family, t);
            case 1:
                return 1f - easeIn(family, 1f - t);
            default:
                return t < 0.5f ? easeIn(family, 2f * t) / 2f : 1f - easeIn(family, 2f - 2f * t) / 2f;
        }
    }

    private static float easeIn(int family, float t) {
        switch (family) {
            case 0:
                return (float) (1 - Math.cos(t * Math.PI / 2));
            case 1:
            case 2:
            case 3:
            case 4:
                return (float) Math.pow(t, family + 1);
            case 5:
                return t == 0f ? 0f : (float) Math.pow(2, 10 * (t - 1));
            case 6:
                return (float) (1 - Math.sqrt(1 - t * t));
            case 7:
                return t * t * (2.70158f * t - 1.70158f);
            case 8:
                return t == 0f || t == 1f ? t
                        : (float) (-Math.pow(2, 10 * (t - 1)) * Math.sin((t - 1.075) * 2 * Math.PI / 0.3));
            default:
                return 1f - bounceOut(1f - t);
        }
    }

    private static float bounceOut(float t) {
        if (t < 1 / 2.75f) return 7.5625f * t * t;
        if (t < 2 / 2.75f) return 7.5625f * (t -= 1.5f / 2.75f) * t + 0.75f;
        if (t < 2.5f / 2.75f) return 7.5625f * (t -= 2.25f / 2.75f) * t + 0.9375f;
        return 7.5625f * (t -= 2.625f / 2.75f) * t + 0.984375f;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T> {
        int page;
        float startOffset = 0f;
        float endOffset = 1f;
        int ease = 30;
        boolean useSameEaseBack = true;

        public T page(int page) { this.page = page; return (T) this; }

        public T start(float startOffset) { this.startOffset = startOffset; return (T) this; }

        public T end(double endOffset) { this.endOffset = (float) endOffset; return (T) this; }

        /** The ease curve by the library's code (see PageAnimation.ease); linear when not set. */
        public T ease(int ease) { this.ease = ease; return (T) this; }

        public T sameEaseBack(boolean useSameEaseBack) { this.useSameEaseBack = useSameEaseBack; return (T) this; }
    }
}
