/*
 * Binds the fragment's six view fields and three click handlers when ButterKnife.bind(this, root)
 * runs in onCreateView. Every lookup is required, so a missing id or wrong view type throws with
 * the field or method named. Clicks go through DebouncingOnClickListener, so a rapid second tap is
 * ignored.
 */
package app.dravano.ma.ui.cover.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PlaylistCollectionFragment_ViewBinding implements Unbinder {
  public PlaylistCollectionFragment_ViewBinding(PlaylistCollectionFragment target, View source) {
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyView_image, "field 'emptyImage'", ImageView.class);
    // upScroller is both a field and a click target, so it is found once, cast to
    // FloatingActionButton for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.upScroller, "field 'upScroller' and method 'onUpScrollerClick'");
    target.upScroller = Utils.castView(view, R.id.upScroller, "field 'upScroller'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpScrollerClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // follow and create_playlist bind only methods, so the fragment keeps no field for either.
    view = Utils.findRequiredView(source, R.id.follow, "method 'onFollowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_playlist, "method 'onCreateNewPlaylist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateNewPlaylist();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
