/*
 * Fills the fragment's recyclerView, upScroller, emptyView and emptyImage from its root view, and
 * attaches click listeners for upScroller, backArrow and more. Those call onUpScrollerClick,
 * onBackCLick and onMoreClick. Each lookup is required, so the fragment layout must contain all
 * six ids or binding throws. The listeners are DebouncingOnClickListener instances, which suppress
 * rapid repeat clicks across all of them. unbind clears neither the fields nor the listeners.
 */
package app.dravano.ma.ui.cover.coverdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CoverTracksDetailFragment_ViewBinding implements Unbinder {
  public CoverTracksDetailFragment_ViewBinding(final CoverTracksDetailFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click listener, and castView then checks the class.
    view = Utils.findRequiredView(source, R.id.upScroller, "field 'upScroller' and method 'onUpScrollerClick'");
    target.upScroller = Utils.castView(view, R.id.upScroller, "field 'upScroller'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpScrollerClick();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyView_image, "field 'emptyImage'", ImageView.class);
    // These are looked up in the fragment's own root view, not in the cover row, which sets its
    // own listeners on its backArrow and more.
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'onBackCLick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
