/*
 * Measures as a plain FrameLayout, except that the width is narrowed before measuring and the
 * height spec is passed through unchanged.
 */
package app.dravano.ma.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class CarouselLayout extends FrameLayout {
    public CarouselLayout(Context context) {
        super(context);
    }

    public CarouselLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CarouselLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // The width is forced to three quarters of the available width.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec becomes EXACTLY whatever mode the parent gave, and the int cast
        // truncates: an offered 1081 px gives 810.75, so the view measures 810 px wide.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (((double) MeasureSpec.getSize(widthMeasureSpec)) * 0.75d), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
