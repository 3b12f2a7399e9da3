package app.dravano.ma.ui.userplaylist.addtrack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;

/**
 * Binds the playlist row's image and two text views by id; a missing view fails here.
 */
public final class AddPlaylistTrackFragment$UserPlaylistAdapter$CoverPlaylistViewHolder_ViewBinding implements Unbinder {
  public AddPlaylistTrackFragment$UserPlaylistAdapter$CoverPlaylistViewHolder_ViewBinding(
    AddPlaylistTrackFragment.UserPlaylistAdapter.CoverPlaylistViewHolder target, View source) {
    target.imageView = butterknife.b.d_2.c(source, R.id.image, "field 'imageView'", ImageView.class);
    target.title = butterknife.b.d_2.c(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = butterknife.b.d_2.c(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }
}
