/*
 * Fills a TrackViewHolder's fields from the row view: image, title, subtitle, more, the download
 * icon, container and progress bar. Each lookup is required and throws on a missing id, and all
 * but downloadContainer are also checked against a view class. downloadContainer is kept as a
 * plain View because the holder declares it that way. unbind leaves every field set.
 */
package app.dravano.ma.ui.cover.coverdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CoverTracksDetailFragment$TrackViewHolder_ViewBinding implements Unbinder {
  public CoverTracksDetailFragment$TrackViewHolder_ViewBinding(CoverTracksDetailFragment.TrackViewHolder target,
      View source) {
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.downloadImage = Utils.findRequiredViewAsType(source, R.id.download_image, "field 'downloadImage'", ImageView.class);
    target.downloadContainer = Utils.findRequiredView(source, R.id.download_container, "field 'downloadContainer'");
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
