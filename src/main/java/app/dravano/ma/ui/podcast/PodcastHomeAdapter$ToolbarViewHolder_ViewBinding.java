/*
 * Finds the ToolbarLayout by id in an inflated toolbar row and assigns it to a ToolbarViewHolder;
 * a missing or mistyped view fails the lookup.
 */
package app.dravano.ma.ui.podcast;

import android.view.View;

import app.dravano.main.R;
import app.dravano.ma.ui.home.title.ToolbarLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PodcastHomeAdapter$ToolbarViewHolder_ViewBinding implements Unbinder {
  public PodcastHomeAdapter$ToolbarViewHolder_ViewBinding(
      PodcastHomeAdapter.ToolbarViewHolder target, View source) {
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", ToolbarLayout.class);
  }

  @Override
  public void unbind() {
  }
}
