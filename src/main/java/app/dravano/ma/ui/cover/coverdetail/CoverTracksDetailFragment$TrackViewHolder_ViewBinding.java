package app.dravano.ma.ui.cover.coverdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.b.d_2;

public class CoverTracksDetailFragment$TrackViewHolder_ViewBinding implements Unbinder {
  public CoverTracksDetailFragment$TrackViewHolder_ViewBinding(CoverTracksDetailFragment.TrackViewHolder target,
      View source) {
    target.image = d_2.c(source, R.id.image, "field 'image'", ImageView.class);
    target.title = d_2.c(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = d_2.c(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.more = d_2.c(source, R.id.more, "field 'more'", ImageView.class);
    target.downloadImage = d_2.c(source, R.id.download_image, "field 'downloadImage'", ImageView.class);
    // Bound as a plain View, matching its field, so any view type in the layout fits here.
    target.downloadContainer = d_2.a(source, R.id.download_container, "field 'downloadContainer'");
    target.downloadProgress = d_2.c(source, R.id.download_progress, "field 'downloadProgress'", ProgressBar.class);
  }
}
