/*
 * Fills every view field of a TrackViewHolder from the given row view: image, texts, more icon and
 * the download widgets. Each lookup fails with an error naming the field when the id is missing or
 * the view has the wrong type, so the row layout must contain all nine ids.
 */
package app.dravano.ma.ui.podcast.show;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PodcastShowFragment$TrackViewHolder_ViewBinding implements Unbinder {
  public PodcastShowFragment$TrackViewHolder_ViewBinding(PodcastShowFragment.TrackViewHolder target,
      View source) {
    // The lookups run in field order, and nothing depends on that order because each one only
    // reads from source.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.read_more, "field 'readMore'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.downloadImage = Utils.findRequiredViewAsType(source, R.id.download_image, "field 'downloadImage'", ImageView.class);
    // downloadContainer is a plain View field, so this uses findRequiredView with no type cast; it
    // only has to exist.
    target.downloadContainer = Utils.findRequiredView(source, R.id.download_container, "field 'downloadContainer'");
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", ProgressBar.class);
  }

  /**
   * unbind() is empty, so the view references stay on the holder.
   */
  @Override
  public void unbind() {
  }
}
