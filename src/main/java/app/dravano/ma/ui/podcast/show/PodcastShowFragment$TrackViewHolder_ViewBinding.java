package app.dravano.ma.ui.podcast.show;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;

public class PodcastShowFragment$TrackViewHolder_ViewBinding implements Unbinder {
  /**
   * Every field is required. downloadContainer is bound as a plain View, while the others are cast
   * to their widget types.
   */
  public PodcastShowFragment$TrackViewHolder_ViewBinding(PodcastShowFragment.TrackViewHolder target,
      View source) {
    target.image = butterknife.b.d_2.c(source, R.id.image, "field 'image'", ImageView.class);
    target.title = butterknife.b.d_2.c(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = butterknife.b.d_2.c(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.description = butterknife.b.d_2.c(source, R.id.description, "field 'description'", TextView.class);
    target.readMore = butterknife.b.d_2.c(source, R.id.read_more, "field 'readMore'", TextView.class);
    target.more = butterknife.b.d_2.c(source, R.id.more, "field 'more'", ImageView.class);
    target.downloadImage = butterknife.b.d_2.c(source, R.id.download_image, "field 'downloadImage'", ImageView.class);
    target.downloadContainer = butterknife.b.d_2.a(source, R.id.download_container, "field 'downloadContainer'");
    target.downloadProgress = butterknife.b.d_2.c(source, R.id.download_progress, "field 'downloadProgress'", ProgressBar.class);
  }
}
