/*
 * ButterKnife binding for RadioInfoFragment. The constructor looks up six views by id, stores them
 * in the fragment's fields, and wires the share and back-arrow views to the fragment's click
 * handlers. Each lookup is required and fails if the layout lacks that id. unbind nulls the fields
 * again.
 */
package app.dravano.ma.ui.radio.radioInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;

public final class RadioInfoFragment_ViewBinding implements Unbinder {
    private RadioInfoFragment target;

    public RadioInfoFragment_ViewBinding(RadioInfoFragment target, View source) {
        this.target = target;
        target.radioImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.radio_Image, "field 'radioImage'", ImageView.class);
        target.blurBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.blurBG, "field 'blurBg'", ImageView.class);
        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.overView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.overView, "field 'overView'", TextView.class);
        target.timeLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.time, "field 'timeLabel'", TextView.class);
        // The debouncing listener drops clicks that come in rapid succession, so one tap on share
        // starts one share.
        butterknife.internal.Utils.findRequiredView(source, R.id.share, "method 'onShareClick'")
            .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.onShareClick();
              }
            });
        butterknife.internal.Utils.findRequiredView(source, R.id.backArrow, "method 'onBackClick'")
            .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.onBackClick();
              }
            });
    }

    /** Clears the bound fields; a second call fails, as bindings can be cleared once. */
    @Override
    public void unbind() {
        RadioInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.radioImage = null;
        target.blurBg = null;
        target.title = null;
        target.subtitle = null;
        target.overView = null;
        target.timeLabel = null;
    }
}
