/*
 * Part of the WoWoViewPager stand-in (see WoWoViewPager): a view that draws its path up to a share of
 * the path's length, which a WoWoPathAnimation sets as the pager moves.
 */
package com.nightonke.wowoviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

public class WoWoPathView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path drawn = new Path();
    private Path path = new Path();
    private float progress;

    public WoWoPathView(Context context) {
        this(context, null);
    }

    public WoWoPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public WoWoPathView newPath() {
        path = new Path();
        invalidate();
        return this;
    }

    public WoWoPathView pathMoveTo(float x, float y) {
        path.moveTo(x, y);
        return this;
    }

    public WoWoPathView pathLineTo(float x, float y) {
        path.lineTo(x, y);
        invalidate();
        return this;
    }

    public WoWoPathView pathCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
        invalidate();
        return this;
    }

    /** The share of the path's length drawn, 0 to 1. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is one contour (a move, then lines or curves), drawn from its start up to the share.
        PathMeasure measure = new PathMeasure(path, false);
        drawn.reset();
        measure.getSegment(0f, measure.getLength() * progress, drawn, true);
        canvas.drawPath(drawn, paint);
    }
}
