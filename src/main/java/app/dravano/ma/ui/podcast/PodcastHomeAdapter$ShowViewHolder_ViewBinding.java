/*
 * Binds a ShowViewHolder's title, show image and title layout from an inflated grid cell by id,
 * casting the first two to their widget types.
 */
package app.dravano.ma.ui.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PodcastHomeAdapter$ShowViewHolder_ViewBinding implements Unbinder {
  public PodcastHomeAdapter$ShowViewHolder_ViewBinding(PodcastHomeAdapter.ShowViewHolder target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.showImage = Utils.findRequiredViewAsType(source, R.id.showImage, "field 'showImage'", ImageView.class);
    // The title layout is kept as a plain View, so only its presence is checked.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
  }

  @Override
  public void unbind() {
  }
}
