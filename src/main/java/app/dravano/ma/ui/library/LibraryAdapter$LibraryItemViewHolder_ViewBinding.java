/*
 * Binds a library list row: the constructor finds the artwork image, the title text and the title
 * container under the row's root and assigns them to the view holder. Each lookup is required, so
 * a row layout lacking any of these ids fails at construction with an IllegalStateException.
 */
package app.dravano.ma.ui.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LibraryAdapter$LibraryItemViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {

  }

  public LibraryAdapter$LibraryItemViewHolder_ViewBinding(LibraryAdapter.LibraryItemViewHolder target,
                                                          View source) {
    target.showImage = Utils.findRequiredViewAsType(source, R.id.showImage, "field 'showImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
  }
}
