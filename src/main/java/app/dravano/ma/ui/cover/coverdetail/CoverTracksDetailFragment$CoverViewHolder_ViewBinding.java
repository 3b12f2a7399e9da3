/*
 * Fills a CoverViewHolder's cover, backArrow and more fields with the ImageViews found under the
 * given item view. Each lookup fails with an exception if the id is absent or the view is not an
 * ImageView. unbind does nothing, so the fields keep their views afterwards.
 */
package app.dravano.ma.ui.cover.coverdetail;

import android.view.View;
import android.widget.ImageView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CoverTracksDetailFragment$CoverViewHolder_ViewBinding implements Unbinder {
  public CoverTracksDetailFragment$CoverViewHolder_ViewBinding(CoverTracksDetailFragment.CoverViewHolder target,
      View source) {
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
