/*
 * Looks up the image, title and more views in the given view and stores them in a VideoViewHolder.
 * Each lookup fails with an error naming the field when the view is missing or has the wrong type.
 */
package app.dravano.ma.ui.podcast.show;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PodcastShowFragment$VideoViewHolder_ViewBinding implements Unbinder {
  public PodcastShowFragment$VideoViewHolder_ViewBinding(PodcastShowFragment.VideoViewHolder target,
      View source) {
    // The field is called image, but it is looked up under the R.id.cover id.
    target.image = Utils.findRequiredViewAsType(source, R.id.cover, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
