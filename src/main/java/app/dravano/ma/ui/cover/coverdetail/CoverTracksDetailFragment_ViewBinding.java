package app.dravano.ma.ui.cover.coverdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.d_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the fragment-level views and routes upScroller clicks to onUpScrollerClick.
 */
public class CoverTracksDetailFragment_ViewBinding implements Unbinder {
  public CoverTracksDetailFragment_ViewBinding(final CoverTracksDetailFragment target, View source) {
    target.recyclerView = d_2.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = d_2.a(source, R.id.upScroller, "field 'upScroller' and method 'onUpScrollerClick'");
    target.upScroller = d_2.a(view, R.id.upScroller, "field 'upScroller'", FloatingActionButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onUpScrollerClick();
      }
    });
    target.emptyView = d_2.c(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.emptyImage = d_2.c(source, R.id.emptyView_image, "field 'emptyImage'", ImageView.class);
    // backArrow and more are looked up in the fragment's root view. The same ids also occur inside
    // the cover row.
    view = d_2.a(source, R.id.backArrow, "method 'onBackCLick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onBackCLick();
      }
    });
    view = d_2.a(source, R.id.more, "method 'onMoreClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onMoreClick();
      }
    });
  }
}
