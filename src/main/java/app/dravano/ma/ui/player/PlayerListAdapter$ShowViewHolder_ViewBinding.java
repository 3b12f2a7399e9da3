/*
 * Fills the four view fields of PlayerListAdapter.ShowViewHolder from its row by id.
 * findRequiredViewAsType throws, naming the quoted field, when an id is missing or the view has
 * another class, and no click handlers are attached here.
 */
package app.dravano.ma.ui.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlayerListAdapter$ShowViewHolder_ViewBinding implements Unbinder {
  public PlayerListAdapter$ShowViewHolder_ViewBinding(PlayerListAdapter.ShowViewHolder target,
      View source) {
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
