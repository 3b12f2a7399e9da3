package app.dravano.ma.ui.cover;

import android.view.View;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the row's views by id for ButterKnife.bind in CoverHomeAdapter (written by hand, as no
 * annotation processor runs).
 */
public class CoverHomeAdapter$CardViewHolder_ViewBinding implements Unbinder {
  public CoverHomeAdapter$CardViewHolder_ViewBinding(CoverHomeAdapter.CardViewHolder target, View source) {
    // Each lookup throws if its id is missing or has another view type. The message names the
    // field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", android.widget.TextView.class);
    target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'cardRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.blurImage = Utils.findRequiredViewAsType(source, R.id.blurBG, "field 'blurImage'", android.widget.ImageView.class);
  }

  /**
   * Does nothing: title, cardRecyclerView and blurImage keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
