package app.dravano.ma.ui.cover;

import android.view.View;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the row's views by id for ButterKnife.bind in CoverHomeAdapter (written by hand, as no
 * annotation processor runs).
 */
public class CoverHomeAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public CoverHomeAdapter$ListViewHolder_ViewBinding(CoverHomeAdapter.ListViewHolder target, View source) {
    // Each lookup throws if its id is missing or has another view type. The message names the
    // field.
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler_view, "field 'listRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", android.widget.TextView.class);
  }

  /**
   * Does nothing: the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
