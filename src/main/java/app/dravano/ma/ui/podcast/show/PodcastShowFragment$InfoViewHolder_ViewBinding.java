/*
 * Finds the name TextView and the ExpandableTextView description inside the given view and assigns
 * them to an InfoViewHolder. A missing view or one of the wrong type fails at lookup with an error
 * naming the field.
 */
package app.dravano.ma.ui.podcast.show;

import android.view.View;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;

public class PodcastShowFragment$InfoViewHolder_ViewBinding implements Unbinder {
  public PodcastShowFragment$InfoViewHolder_ViewBinding(PodcastShowFragment.InfoViewHolder target,
      View source) {
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", ExpandableTextView.class);
  }

  /**
   * Nothing is released here; the holder keeps both references.
   */
  @Override
  public void unbind() {
  }
}
