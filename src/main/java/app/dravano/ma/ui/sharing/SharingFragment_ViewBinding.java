package app.dravano.ma.ui.sharing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;

/**
 * Binds the views and click listeners of the layout to SharingFragment. Each ID must exist in the
 * layout, with the stated view type.
 */
public class SharingFragment_ViewBinding implements Unbinder {

    public SharingFragment_ViewBinding(final SharingFragment target, View source) {
        target.trackImage = butterknife.b.d_2.c(source, R.id.track_image, "field 'trackImage'", ImageView.class);
        target.blurBg = butterknife.b.d_2.c(source, R.id.blurBG, "field 'blurBg'", ImageView.class);
        target.mTitle = butterknife.b.d_2.c(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSubtitle = butterknife.b.d_2.c(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);

        // Each share button is looked up once, used both for the field and for the listener, then
        // cast to Button.
        View instagramButtonView = butterknife.b.d_2.a(source, R.id.instagram, "field 'instagramButton' and method 'onInstagramClick'");
        target.instagramButton = butterknife.b.d_2.a(instagramButtonView, R.id.instagram, "field 'instagramButton'", Button.class);
        instagramButtonView.setOnClickListener(new butterknife.b.b() {
            public void a(View p0) {
                target.onInstagramClick();
            }
        });

        View messengerButtonView = butterknife.b.d_2.a(source, R.id.messenger, "field 'messengerButton' and method 'onMessengerClick'");
        target.messengerButton = butterknife.b.d_2.a(messengerButtonView, R.id.messenger, "field 'messengerButton'", Button.class);
        messengerButtonView.setOnClickListener(new butterknife.b.b() {
            public void a(View p0) {
                target.onMessengerClick();
            }
        });

        View whatsAppButtonView = butterknife.b.d_2.a(source, R.id.whatsApp, "field 'whatsAppButton' and method 'onWhatsAppClick'");
        target.whatsAppButton = butterknife.b.d_2.a(whatsAppButtonView, R.id.whatsApp, "field 'whatsAppButton'", Button.class);
        whatsAppButtonView.setOnClickListener(new butterknife.b.b() {
            public void a(View p0) {
                target.onWhatsAppClick();
            }
        });

        View facebookButtonView = butterknife.b.d_2.a(source, R.id.facebook, "field 'facebookButton' and method 'onFaceBookClick'");
        target.facebookButton = butterknife.b.d_2.a(facebookButtonView, R.id.facebook, "field 'facebookButton'", Button.class);
        facebookButtonView.setOnClickListener(new butterknife.b.b() {
            public void a(View p0) {
                target.onFaceBookClick();
            }
        });
        // Copy link, more and back only need click handlers, so no field is bound for them.
        butterknife.b.d_2.a(source, R.id.copy_link, "method 'onCopyLinkClick'")
                .setOnClickListener(new butterknife.b.b() {
                    public void a(View p0) {
                        target.onCopyLinkClick();
                    }
                });
        butterknife.b.d_2.a(source, R.id.more, "method 'onMoreClick'")
                .setOnClickListener(new butterknife.b.b() {
                    public void a(View p0) {
                        target.onMoreClick();
                    }
                });
        butterknife.b.d_2.a(source, R.id.backArrow, "method 'backArrowClick'")
                .setOnClickListener(new butterknife.b.b() {
                    public void a(View p0) {
                        target.backArrowClick();
                    }
                });
    }
}
