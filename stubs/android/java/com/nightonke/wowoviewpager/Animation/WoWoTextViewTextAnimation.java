/*
 * Part of the WoWoViewPager stand-in (see WoWoViewPager): changes a TextView's text, the old text
 * shown for the first half of the move and the new one from the second half.
 */
package com.nightonke.wowoviewpager.Animation;

import android.view.View;
import android.widget.TextView;

public class WoWoTextViewTextAnimation extends PageAnimation {

    private final String from;
    private final String to;

    private WoWoTextViewTextAnimation(Builder builder) {
        super(builder);
        this.from = builder.from;
        this.to = builder.to;
    }

    @Override
    protected void apply(View view, float fraction) {
        ((TextView) view).setText(fraction < 0.5f ? from : to);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends PageAnimation.Builder<Builder> {
        private String from = "";
        private String to = "";

        public Builder from(String text) { this.from = text; return this; }

        public Builder to(String text) { this.to = text; return this; }

        public WoWoTextViewTextAnimation build() {
            return new WoWoTextViewTextAnimation(this);
        }
    }
}
