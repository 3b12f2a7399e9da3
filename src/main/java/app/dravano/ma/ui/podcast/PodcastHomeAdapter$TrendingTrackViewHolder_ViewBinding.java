/*
 * Binds the title, subtitle, show image and info layout of a TrendingTrackViewHolder from an
 * inflated trending card, looking each up by id and checking its type.
 */
package app.dravano.ma.ui.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PodcastHomeAdapter$TrendingTrackViewHolder_ViewBinding implements Unbinder {
  public PodcastHomeAdapter$TrendingTrackViewHolder_ViewBinding(
      PodcastHomeAdapter.TrendingTrackViewHolder target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.showImage = Utils.findRequiredViewAsType(source, R.id.showImage, "field 'showImage'", ImageView.class);
    // The info layout stays a plain View, because the adapter only sets its background.
    target.infoLayout = Utils.findRequiredView(source, R.id.infoLayout, "field 'infoLayout'");
  }

  @Override
  public void unbind() {
  }
}
