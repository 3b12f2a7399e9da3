package app.dravano.ma.ui.podcast.showInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.b.b;

/**
 * Binds the views and wires the share and down-arrow clicks to ShowInfoFragment.
 */
public class ShowInfoFragment_ViewBinding implements Unbinder {

  public ShowInfoFragment_ViewBinding(final ShowInfoFragment target, View source) {
    target.showImage = butterknife.b.d_2.c(source, R.id.show_image, "field 'showImage'", ImageView.class);
    target.blurBg = butterknife.b.d_2.c(source, R.id.blurBG, "field 'blurBg'", ImageView.class);
    target.title = butterknife.b.d_2.c(source, R.id.title, "field 'title'", TextView.class);
    target.overView = butterknife.b.d_2.c(source, R.id.overView, "field 'overView'", TextView.class);
    View view;
    // The share view is looked up once and used both as the field and as the click target.
    view = butterknife.b.d_2.a(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = butterknife.b.d_2.a(view, R.id.share, "field 'share'", Button.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onShareClick();
      }
    });
    // The down arrow only gets a click handler; no field holds it.
    view = butterknife.b.d_2.a(source, R.id.downArrow, "method 'onDownClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onDownClick();
      }
    });
  }

}
