/*
 * Assigns the fragment's main RecyclerView and its refreshing indicator image from the inflated
 * layout by id, and each lookup checks that the view exists and has the expected type.
 */
package app.dravano.ma.ui.podcast;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PodcastHomeFragment_ViewBinding implements Unbinder {
  public PodcastHomeFragment_ViewBinding(PodcastHomeFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshingImage = Utils.findRequiredViewAsType(source, R.id.refreshingImage, "field 'refreshingImage'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
