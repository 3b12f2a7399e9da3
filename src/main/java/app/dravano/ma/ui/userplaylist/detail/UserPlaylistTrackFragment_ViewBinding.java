/*
 * Connects a fragment to its inflated layout, and all of the work happens in the constructor. It
 * finds each required view by id in the source view and casts it to its expected type before
 * storing it in the fragment's field. It also routes clicks on five views to the fragment's
 * handler methods.
 */
package app.dravano.ma.ui.userplaylist.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class UserPlaylistTrackFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public UserPlaylistTrackFragment_ViewBinding(final UserPlaylistTrackFragment target, View source) {
    // The findRequired calls throw with the given description when the id is missing from the
    // layout, so a layout change surfaces at binding time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One local variable is reused for each view that also receives a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.upScroller, "field 'upScroller' and method 'onUpScrollerClick'");
    target.upScroller = Utils.castView(view, R.id.upScroller, "field 'upScroller'", FloatingActionButton.class);
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpScrollerClick();
      }
    });
    // emptyView is kept as a plain View, with no cast.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyView_image, "field 'emptyImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onMoreClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_done, "field 'done' and method 'onDoneClick'");
    // action_done is bound as a TextView, not as a button type.
    target.done = Utils.castView(view, R.id.action_done, "field 'done'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    // browse_playlist and backArrow only get click listeners and are never stored in fragment
    // fields.
    view = Utils.findRequiredView(source, R.id.browse_playlist, "method 'onBrowsePlaylistClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowsePlaylistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'onBackCLick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackCLick();
      }
    });
  }
}
