package app.dravano.ma.ui.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LibraryAdapter$EmptyItemViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {

  }

  /**
   * Uses the optional lookup for both views, unlike the other bindings here, which use the required one.
   */
  public LibraryAdapter$EmptyItemViewHolder_ViewBinding(LibraryAdapter.EmptyItemViewHolder target,
                                                        View source) {
    target.icon = Utils.findOptionalViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }
}
