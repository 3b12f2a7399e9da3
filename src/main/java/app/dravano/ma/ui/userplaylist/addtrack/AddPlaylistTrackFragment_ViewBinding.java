package app.dravano.ma.ui.userplaylist.addtrack;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The up-scroller is looked up once, then serves as both field and click target.
 */
public final class AddPlaylistTrackFragment_ViewBinding implements Unbinder {
  public AddPlaylistTrackFragment_ViewBinding(final AddPlaylistTrackFragment target, View source) {
    target.recyclerView = butterknife.b.d_2.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = butterknife.b.d_2.c(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyImage = butterknife.b.d_2.c(source, R.id.emptyView_image, "field 'emptyImage'", ImageView.class);
    View view;
    view = butterknife.b.d_2.a(source, R.id.upScroller, "field 'upScroller' and method 'onUpScrollerClick'");
    target.upScroller = butterknife.b.d_2.a(view, R.id.upScroller, "field 'upScroller'", FloatingActionButton.class);
    view.setOnClickListener(new butterknife.b.b() {
      @Override
      public void a(View p0) {
        target.onUpScrollerClick();
      }
    });

    // The create button is only wired for clicks and kept in no field.
    view = butterknife.b.d_2.a(source, R.id.create_playlist, "method 'onCreatePlaylistclick'");

    view.setOnClickListener(new butterknife.b.b() {
      @Override
      public void a(View p0) {
        target.onCreatePlaylistclick();
      }
    });
  }
}
