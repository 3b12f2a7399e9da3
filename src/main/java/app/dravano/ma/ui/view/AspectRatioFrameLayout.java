/*
 * FrameLayout that sizes itself to a width-to-height ratio and can round its corners, with both
 * values read from XML attributes. On Lollipop and later, an outline clip rounds the corners. On
 * older versions, onSizeChanged builds a rounded path and dispatchDraw clips the children to it,
 * so that path exists only after onSizeChanged has run.
 */
package app.dravano.ma.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import app.util.AppUtils;

import app.dravano.main.R;

public class AspectRatioFrameLayout extends FrameLayout {

  private float aspectRatio;
  private float cornerRadius;
  private Path path;

  public AspectRatioFrameLayout(Context context) {
    this(context, null);
  }

  public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout);

    // Index 0 is the ratio (width divided by height; the default 1 means square). Index 1 is the
    // corner radius (the default 0 means no rounding).
    this.aspectRatio = typedArray.getFloat(0, 1.0f);
    this.cornerRadius = typedArray.getDimension(1, 0);

    if (cornerRadius > 0) {
      if (AppUtils.isLollipopOrLater()) {
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
          @Override
          public void getOutline(View view, Outline outline) {
            outline.setRoundRect(new Rect(0, 0,
                    getWidth(), getHeight()), cornerRadius);
          }
        });
      }
      // Before API 18, clipPath has no effect under hardware acceleration, so the view draws in
      // software for the path clip to work.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      }
    }

    typedArray.recycle();
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // The size check skips clipping until layout has given the view a size and onSizeChanged has
    // built the path.
    if (cornerRadius > 0 && getWidth() > 0 && getHeight() > 0 && !AppUtils.isLollipopOrLater()) {
      int save = canvas.save();
      canvas.clipPath(path);
      super.dispatchDraw(canvas);
      canvas.restoreToCount(save);
    } else {
      super.dispatchDraw(canvas);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Example: with ratio 2 and 1000 by 800 available, w is 500, which fits, so the height is
    // forced to exactly 500. With only 400 of height available, w is larger than that, so the
    // width becomes 400 times 2, which is 800.
    int w = (int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio);
    int h = MeasureSpec.getSize(heightMeasureSpec);
    if (w <= h) {
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
    } else {
      int width = (int) (MeasureSpec.getSize(heightMeasureSpec) * aspectRatio);
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (cornerRadius > 0 && !AppUtils.isLollipopOrLater()) {
      path = new Path();
      RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
      path.addRoundRect(rect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
    }
  }
}
