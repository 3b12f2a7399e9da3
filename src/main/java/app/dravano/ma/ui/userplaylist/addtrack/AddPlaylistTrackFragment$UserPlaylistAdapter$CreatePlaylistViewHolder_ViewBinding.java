/*
 * Wires the create-playlist header holder: its toolbar field, plus a debounced click handler on
 * the create button that calls the holder.
 */
package app.dravano.ma.ui.userplaylist.addtrack;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddPlaylistTrackFragment$UserPlaylistAdapter$CreatePlaylistViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public AddPlaylistTrackFragment$UserPlaylistAdapter$CreatePlaylistViewHolder_ViewBinding(
    final AddPlaylistTrackFragment.UserPlaylistAdapter.CreatePlaylistViewHolder target, View source) {
    // The toolbar is looked up as optional, so the field stays null when the layout lacks
    // R.id.toolbar, while a missing create button throws.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.create, "method 'onCreatePlaylistClick'");

    // The debouncing listener ignores taps that follow the first one in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePlaylistClick();
      }
    });
  }
}
