/*
 * Binds the views of TrackDescriptionFragment: the constructor looks up five TextViews by id,
 * stores them in the fragment's fields and wires the back arrow to onBackArrowClick.
 */
package app.dravano.ma.ui.podcast.description;

import android.view.View;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TrackDescriptionFragment_ViewBinding implements Unbinder {
  public TrackDescriptionFragment_ViewBinding(final TrackDescriptionFragment target, View view) {
    // Each lookup throws if the id is missing or is not a TextView, and the message names the
    // field.
    target.showName = Utils.findRequiredViewAsType(view, R.id.show_name, "field 'showName'", TextView.class);
    target.trackName = Utils.findRequiredViewAsType(view, R.id.track_name, "field 'trackName'", TextView.class);
    target.dateName = Utils.findRequiredViewAsType(view, R.id.date, "field 'dateName'", TextView.class);
    target.descrioption = Utils.findRequiredViewAsType(view, R.id.description, "field 'descrioption'", TextView.class);
    target.authorName = Utils.findRequiredViewAsType(view, R.id.track_author, "field 'authorName'", TextView.class);
    // DebouncingOnClickListener ignores clicks made in quick succession, so a double tap does not
    // run onBackArrowClick twice.
    Utils.findRequiredView(view, R.id.backArrow, "method 'onBackArrowClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackArrowClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
