package app.dravano.ma.ui.cover;

import android.view.View;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the row's views by id for ButterKnife.bind in CoverHomeAdapter (written by hand, as no
 * annotation processor runs).
 */
public class CoverHomeAdapter$ToolbarViewHolder_ViewBinding implements Unbinder {
  public CoverHomeAdapter$ToolbarViewHolder_ViewBinding(CoverHomeAdapter.ToolbarViewHolder target, View source) {
    // Throws if R.id.toolbar_layout is missing or is not a ToolbarLayout.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", app.dravano.ma.ui.home.title.ToolbarLayout.class);
  }

  /**
   * Does nothing: the field keeps its view after unbind.
   */
  @Override
  public void unbind() {
  }
}
