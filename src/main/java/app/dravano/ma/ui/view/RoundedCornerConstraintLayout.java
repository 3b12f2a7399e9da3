/*
 * ConstraintLayout that clips itself and its children to rounded corners, with the radius taken
 * from XML. From Lollipop on, the outline provider does the clipping. Earlier versions clip the
 * children in dispatchDraw to a path that onSizeChanged rebuilds for each new size.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;

import app.dravano.main.R;

public class RoundedCornerConstraintLayout extends ConstraintLayout {

  private float cornerRadius;
  private Path path;

  public RoundedCornerConstraintLayout(Context context) {
    super(context);
    init(context, null, 0);
  }

  public RoundedCornerConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public RoundedCornerConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerConstraintLayout);
    try {
      // A missing attribute gives a radius of 0, and the finally block recycles the TypedArray
      // even if reading fails.
      this.cornerRadius = typedArray.getDimension(0, 0);
    } finally {
      typedArray.recycle();
    }

    // Outline clipping is set up even for a zero radius, which gives a plain rectangular clip.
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
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // Path clipping runs only for a positive radius and a laid-out size, and a laid-out size means
    // onSizeChanged has already built the path.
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
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The path is built for any radius, but dispatchDraw uses it only when the radius is positive.
    if (!AppUtils.isLollipopOrLater()) {
      path = new Path();
      RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
      path.addRoundRect(rect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
    }
  }
}
