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
  public void e(RecyclerView.v recycler, RecyclerView.a0 state) {
    try {
      super.e(recycler, state);
    } catch (IndexOutOfBoundsException e) {
      r.a.a.b(e, "IndexOutOfBoundsException in RecyclerView happens");
    }
  }
}
