/*
 * LinearLayoutManager whose layout pass logs any IndexOutOfBoundsException through Timber and
 * swallows it instead of letting it propagate.
 */
package app.dravano.ma.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
  public WrapContentLinearLayoutManager(Context context) {
    super(context);
  }

  public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Other exception types still propagate. After a caught exception, the children may stay only
    // partly laid out until the next layout pass.
    try {
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException e) {
      timber.log.Timber.e(e, "IndexOutOfBoundsException in RecyclerView happens");
    }
  }
}
