package app.dravano.ma.ui.radio.radioInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;

/**
 * Binds each view by id and routes clicks on share and back to the fragment. A missing id fails at
 * bind time with the quoted field name.
 */
public final class RadioInfoFragment_ViewBinding implements Unbinder {
    public RadioInfoFragment_ViewBinding(RadioInfoFragment target, View source) {
        target.radioImage = butterknife.b.d_2.c(source, R.id.radio_Image, "field 'radioImage'", ImageView.class);
        target.blurBg = butterknife.b.d_2.c(source, R.id.blurBG, "field 'blurBg'", ImageView.class);
        target.title = butterknife.b.d_2.c(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = butterknife.b.d_2.c(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.overView = butterknife.b.d_2.c(source, R.id.overView, "field 'overView'", TextView.class);
        target.timeLabel = butterknife.b.d_2.c(source, R.id.time, "field 'timeLabel'", TextView.class);
        butterknife.b.d_2.a(source, R.id.share, "method 'onShareClick$LuxeRadio_3_3_1_33100_release'")
            .setOnClickListener(new butterknife.b.b() {
              @Override
              public void a(View p0) {
                target.onShareClick$LuxeRadio_3_3_1_33100_release();
              }
            });
        butterknife.b.d_2.a(source, R.id.backArrow, "method 'onBackClick$LuxeRadio_3_3_1_33100_release'")
            .setOnClickListener(new butterknife.b.b() {
              @Override
              public void a(View p0) {
                target.onBackClick$LuxeRadio_3_3_1_33100_release();
              }
            });
    }
}
