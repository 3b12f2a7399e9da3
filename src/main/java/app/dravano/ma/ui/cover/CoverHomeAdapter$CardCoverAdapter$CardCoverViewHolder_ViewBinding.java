package app.dravano.ma.ui.cover;

import android.view.View;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the row's views by id for ButterKnife.bind in CoverHomeAdapter (written by hand, as no
 * annotation processor runs).
 */
public class CoverHomeAdapter$CardCoverAdapter$CardCoverViewHolder_ViewBinding implements Unbinder {
  public CoverHomeAdapter$CardCoverAdapter$CardCoverViewHolder_ViewBinding(CoverHomeAdapter.CardCoverAdapter.CardCoverViewHolder target, View source) {
    // Throws if R.id.showImage is missing or is not an ImageView. The message names cardImage.
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.showImage, "field 'cardImage'", android.widget.ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
