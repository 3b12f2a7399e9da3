/*
 * Binds AddPlaylistTrackFragment's views from its inflated layout: the list, the empty view and
 * its image are required fields, and two buttons get debounced click handlers that call into the
 * fragment.
 */
package app.dravano.ma.ui.userplaylist.addtrack;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AddPlaylistTrackFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public AddPlaylistTrackFragment_ViewBinding(final AddPlaylistTrackFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyView_image, "field 'emptyImage'", ImageView.class);
    View view;
    // upScroller is looked up once and serves both as a field, after a cast to
    // FloatingActionButton, and as the click target; the description names both uses for the error
    // thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.upScroller, "field 'upScroller' and method 'onUpScrollerClick'");
    target.upScroller = Utils.castView(view, R.id.upScroller, "field 'upScroller'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpScrollerClick();
      }
    });

    // create_playlist is only a click target, so no field keeps it; its handler starts playlist
    // creation through onCreatePlaylistclick.
    view = Utils.findRequiredView(source, R.id.create_playlist, "method 'onCreatePlaylistclick'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePlaylistclick();
      }
    });
  }
}
