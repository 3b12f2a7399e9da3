/*
 * Wires the create-playlist row's button to the holder's onCreatePlaylistClick when
 * ButterKnife.bind runs in the holder's constructor. The row holds no view fields.
 */
package app.dravano.ma.ui.cover.collection;

import android.view.View;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoverPlaylistAdapter$CreatePlaylistViewHolder_ViewBinding implements Unbinder {
  public CoverPlaylistAdapter$CreatePlaylistViewHolder_ViewBinding(CoverPlaylistAdapter.CreatePlaylistViewHolder target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.create_playlist, "method 'onCreatePlaylistClick'");
    // DebouncingOnClickListener ignores further clicks until a re-enable task, posted by the first
    // click, has run on the main thread, so a double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreatePlaylistClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
