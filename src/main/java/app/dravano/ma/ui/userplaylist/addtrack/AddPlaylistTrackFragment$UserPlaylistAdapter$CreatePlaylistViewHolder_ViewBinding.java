package app.dravano.ma.ui.userplaylist.addtrack;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.dravano.main.R;

import butterknife.Unbinder;

public final class AddPlaylistTrackFragment$UserPlaylistAdapter$CreatePlaylistViewHolder_ViewBinding implements Unbinder {
  public AddPlaylistTrackFragment$UserPlaylistAdapter$CreatePlaylistViewHolder_ViewBinding(
    final AddPlaylistTrackFragment.UserPlaylistAdapter.CreatePlaylistViewHolder target, View source) {
    // The toolbar binding may be absent, but the create button below is required.
    target.toolbar = butterknife.b.d_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = butterknife.b.d_2.a(source, R.id.create, "method 'onCreatePlaylistClick'");

    // The click is forwarded to the holder, which passes it to the presenter.
    view.setOnClickListener(new butterknife.b.b() {
      @Override
      public void a(View p0) {
        target.onCreatePlaylistClick();
      }
    });
  }
}
