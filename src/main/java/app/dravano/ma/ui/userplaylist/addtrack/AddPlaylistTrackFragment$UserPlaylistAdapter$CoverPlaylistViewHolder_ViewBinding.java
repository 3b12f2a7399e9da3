/*
 * Fills a playlist row holder's image, title and subtitle fields from the row's view.
 */
package app.dravano.ma.ui.userplaylist.addtrack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class AddPlaylistTrackFragment$UserPlaylistAdapter$CoverPlaylistViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public AddPlaylistTrackFragment$UserPlaylistAdapter$CoverPlaylistViewHolder_ViewBinding(
    AddPlaylistTrackFragment.UserPlaylistAdapter.CoverPlaylistViewHolder target, View source) {
    // findRequiredViewAsType throws when the id is absent or the view has another type, and puts
    // the quoted field description in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }
}
