package app.dravano.ma.ui.podcast.description;

import android.view.View;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;

public final class TrackDescriptionFragment_ViewBinding implements Unbinder {
  /**
   * Binds the views and the back-arrow click by id; field names must match those in the fragment.
   */
  public TrackDescriptionFragment_ViewBinding(final TrackDescriptionFragment target, View view) {
    target.showName = butterknife.b.d_2.c(view, R.id.show_name, "field 'showName'", TextView.class);
    target.trackName = butterknife.b.d_2.c(view, R.id.track_name, "field 'trackName'", TextView.class);
    target.dateName = butterknife.b.d_2.c(view, R.id.date, "field 'dateName'", TextView.class);
    target.descrioption = butterknife.b.d_2.c(view, R.id.description, "field 'descrioption'", TextView.class);
    target.authorName = butterknife.b.d_2.c(view, R.id.track_author, "field 'authorName'", TextView.class);
    // Clicks are forwarded to onBackArrowClick, which closes the screen through the presenter.
    butterknife.b.d_2.a(view, R.id.backArrow, "method 'onBackArrowClick'").setOnClickListener(new butterknife.b.b() {
      @Override
      public void a(View clicked) {
        target.onBackArrowClick();
      }
    });
  }
}
