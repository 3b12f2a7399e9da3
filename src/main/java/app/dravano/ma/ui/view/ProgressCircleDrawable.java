/*
 * Paints a circular progress indicator: a thin outlined track in light grey, then a filled pie
 * wedge in the primary color growing clockwise from the top. setProgress stores the value and
 * invalidates, so the next draw uses it. One Paint is shared, so draw resets its style and color
 * before each shape.
 */
package app.dravano.ma.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.dravano.main.R;

import androidx.core.content.ContextCompat;

public class ProgressCircleDrawable extends Drawable {

    private final Paint paint;
    private final float strokeWidth;
    private int trackColor, progressColor;
    private float progress;

    public ProgressCircleDrawable(Context context) {

        // 0.75 density-independent pixels converted to pixels, for example 2.25 at density 3.
        strokeWidth = 0.75f *context.getResources().getDisplayMetrics().density;
        paint = new Paint();
        paint.setAntiAlias(true);
        trackColor = ContextCompat.getColor(
            context,
            R.color.lightGrey);
        progressColor = ContextCompat.getColor(
            context,
            R.color.colorPrimary);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.STROKE);
        float radius = bounds.width()/2 - strokeWidth/2;
        canvas.drawCircle(
                bounds.centerX(),
                bounds.centerY(),
                radius,
                paint
        );

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressColor);
        RectF rect = new RectF(bounds);
        // Insetting by half the stroke puts the wedge's edge on the track's stroke centre line,
        // the same radius used for the circle.
        rect.inset(strokeWidth / 2, strokeWidth / 2);

        // A start angle of -90 puts the wedge at twelve o'clock, since angles run clockwise from
        // three o'clock. Progress is a percentage, so 25 sweeps 90 degrees.
        canvas.drawArc(
                rect,
                -90,
                360 * progress /100,
                true,
                paint
        );
    }

    @Override
    public int getOpacity() {
        return paint.getAlpha();
    }

    @Override
    public void getOutline(Outline outline) {
        // An oval outline makes elevation shadows and clipping follow the circle.
        outline.setOval(getBounds());
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
