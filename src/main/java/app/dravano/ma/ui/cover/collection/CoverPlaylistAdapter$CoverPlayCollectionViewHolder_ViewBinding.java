/*
 * Connects a playlist row holder's six view fields to the views in its row layout.
 * ButterKnife.bind(this, view) in the holder's constructor finds this class by name and calls this
 * constructor with the holder and its root view.
 */
package app.dravano.ma.ui.cover.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CoverPlaylistAdapter$CoverPlayCollectionViewHolder_ViewBinding implements Unbinder {
  public CoverPlaylistAdapter$CoverPlayCollectionViewHolder_ViewBinding(CoverPlaylistAdapter.CoverPlayCollectionViewHolder target,
      View source) {
    // Each lookup is required. If the id is absent or the view has another type, binding throws
    // with the field named in the message, so the layout and the field types must change together.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.downloadImage = Utils.findRequiredViewAsType(source, R.id.download_image, "field 'downloadImage'", ImageView.class);
    target.downloadContainer = Utils.findRequiredView(source, R.id.download_container, "field 'downloadContainer'");
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
