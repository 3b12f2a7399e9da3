package app.dravano.ma.ui.cover;

import android.view.View;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the row's views by id for ButterKnife.bind in CoverHomeAdapter (written by hand, as no
 * annotation processor runs).
 */
public class CoverHomeAdapter$ListCoverAdapter$ListCoverViewHolder_ViewBinding implements Unbinder {
  public CoverHomeAdapter$ListCoverAdapter$ListCoverViewHolder_ViewBinding(CoverHomeAdapter.ListCoverAdapter.ListCoverViewHolder target, View source) {
    // Throws if R.id.coverImage is missing or is not an ImageView. The message names coverImage.
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", android.widget.ImageView.class);
  }

  /**
   * Does nothing: the field keeps its view after unbind.
   */
  @Override
  public void unbind() {
  }
}
