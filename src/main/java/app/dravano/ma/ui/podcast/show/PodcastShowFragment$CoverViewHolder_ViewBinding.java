/*
 * Looks up the cover image, back arrow and more icon inside the given view and stores them in the
 * matching fields of a CoverViewHolder. A missing view or one of the wrong type fails at lookup
 * with an error naming the field.
 */
package app.dravano.ma.ui.podcast.show;

import android.view.View;
import android.widget.ImageView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PodcastShowFragment$CoverViewHolder_ViewBinding implements Unbinder {
  public PodcastShowFragment$CoverViewHolder_ViewBinding(PodcastShowFragment.CoverViewHolder target,
      View source) {
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
  }

  /**
   * unbind() clears nothing, so the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
