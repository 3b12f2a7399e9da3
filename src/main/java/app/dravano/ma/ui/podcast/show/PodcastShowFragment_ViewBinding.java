/*
 * Binds a PodcastShowFragment's list, up-scroll button and paging progress bar from its inflated
 * view, and sends taps on the button to onUpScrollerClick. Each lookup fails with an error naming
 * the field when the id is missing or has the wrong type.
 */
package app.dravano.ma.ui.podcast.show;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PodcastShowFragment_ViewBinding implements Unbinder {
  public PodcastShowFragment_ViewBinding(final PodcastShowFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the upScroller field and the click handler, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.upScroller, "field 'upScroller' and method 'onUpScrollerClick'");
    target.upScroller = Utils.castView(view, R.id.upScroller, "field 'upScroller'", FloatingActionButton.class);
    // DebouncingOnClickListener drops repeat taps that arrive too close together, so
    // onUpScrollerClick runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpScrollerClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * The click listener and fields are left in place, since unbind() does nothing.
   */
  @Override
  public void unbind() {
  }
}
