/*
 * Wires a SearchingFragment to its inflated view. It assigns the search view, the results list and
 * the progress bar by id, and hooks the back arrow click to the fragment's onBackArrowClick.
 */
package app.dravano.ui.searching;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SearchingFragment_ViewBinding implements Unbinder {
  public SearchingFragment_ViewBinding(final SearchingFragment target, View source) {
    // Each required lookup throws if the id is missing from the source view or the view has
    // another type.
    target.searchView = (SearchView)Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.recyclerView = (RecyclerView)Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = (ProgressBar)Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'onBackArrowClick'");
    // The debouncing listener drops taps that arrive in quick succession, so one back press is not
    // handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
