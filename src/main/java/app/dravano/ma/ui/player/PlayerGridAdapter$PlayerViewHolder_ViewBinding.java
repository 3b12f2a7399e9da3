/*
 * Attaches a PlayerGridAdapter.PlayerViewHolder to the views of its item layout. Each field is
 * looked up by id, and taps on the main artwork are routed to the holder's onImageClick through a
 * debouncing listener.
 */
package app.dravano.ma.ui.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dravano.main.R;
import app.dravano.ma.ui.view.RoundedCornerConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayerGridAdapter$PlayerViewHolder_ViewBinding implements Unbinder {
  public PlayerGridAdapter$PlayerViewHolder_ViewBinding(final PlayerGridAdapter.PlayerViewHolder target,
      View source) {
    View view;
    // The quoted description only appears in the exception that findRequiredView throws when
    // R.id.image is absent from source, so a layout without it fails at bind time instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onImageClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a quick double tap reaches onImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick();
      }
    });
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RoundedCornerConstraintLayout.class);
    target.adImage = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'adImage'", ImageView.class);
    target.adImageLayout = Utils.findRequiredViewAsType(source, R.id.ad_image_layout, "field 'adImageLayout'", RoundedCornerConstraintLayout.class);
    target.discoverText = Utils.findRequiredViewAsType(source, R.id.discover_text, "field 'discoverText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // sponsored is typed as a plain View, so no cast is made and any view class under that id is
    // accepted; the holder only toggles its visibility.
    target.sponsored = Utils.findRequiredView(source, R.id.sponsored, "field 'sponsored'");
  }

  @Override
  public void unbind() {
  }
}
