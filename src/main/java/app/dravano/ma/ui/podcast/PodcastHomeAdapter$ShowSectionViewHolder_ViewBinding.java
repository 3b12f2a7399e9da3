/*
 * Finds the section title TextView by id in an inflated row and stores it in a
 * ShowSectionViewHolder; the lookup fails if the view is absent or is not a TextView.
 */
package app.dravano.ma.ui.podcast;

import android.view.View;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PodcastHomeAdapter$ShowSectionViewHolder_ViewBinding implements Unbinder {
  public PodcastHomeAdapter$ShowSectionViewHolder_ViewBinding(
      PodcastHomeAdapter.ShowSectionViewHolder target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
