/*
 * Connects ShowInfoFragment to its inflated layout. It looks up each bound view by id, throwing if
 * one is missing or has the wrong type, and wires the share button and the down arrow to the
 * fragment's click handlers. The debouncing listeners drop rapid repeated taps. unbind() releases
 * nothing, so the fragment keeps its view references.
 */
package app.dravano.ma.ui.podcast.showInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowInfoFragment_ViewBinding implements Unbinder {

  public ShowInfoFragment_ViewBinding(final ShowInfoFragment target, View source) {
    target.showImage = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'showImage'", ImageView.class);
    target.blurBg = Utils.findRequiredViewAsType(source, R.id.blurBG, "field 'blurBg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.overView = Utils.findRequiredViewAsType(source, R.id.overView, "field 'overView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onShareClick();
      }
    });
    // The down arrow has no field on the fragment, only a click handler.
    view = Utils.findRequiredView(source, R.id.downArrow, "method 'onDownClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDownClick();
      }
    });
  }
  @Override
  public void unbind() {
  }
}
