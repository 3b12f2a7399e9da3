package app.dravano.ma.ui.podcast.show;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PodcastShowFragment_ViewBinding implements Unbinder {
  public PodcastShowFragment_ViewBinding(final PodcastShowFragment target, View source) {
    target.recyclerView = butterknife.b.d_2.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The same view is used for the upScroller field and for the click listener, so a click calls
    // onUpScrollerClick.
    view = butterknife.b.d_2.a(source, R.id.upScroller, "field 'upScroller' and method 'onUpScrollerClick'");
    target.upScroller = butterknife.b.d_2.a(view, R.id.upScroller, "field 'upScroller'", FloatingActionButton.class);
    view.setOnClickListener(new butterknife.b.b() {
      @Override
      public void a(View v) {
        target.onUpScrollerClick();
      }
    });
    target.progressBar = butterknife.b.d_2.c(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }
}
