/*
 * Copies the header's background image and card list from an inflated view into a
 * HeaderViewHolder, finding each view by id and casting it to its field's type.
 */
package app.dravano.ma.ui.podcast;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PodcastHomeAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public PodcastHomeAdapter$HeaderViewHolder_ViewBinding(PodcastHomeAdapter.HeaderViewHolder target,
      View source) {
    // The lookup fails if the id is absent or the view has another type.
    target.blurBg = Utils.findRequiredViewAsType(source, R.id.blurBG, "field 'blurBg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
