/*
 * Connects SharingFragment to its inflated layout: each view is looked up by id, cast into the
 * fragment's field, and given a debouncing click listener that calls the fragment's click handler.
 * findRequiredView throws when the layout lacks an id, naming the field or method in its message.
 * The debouncing listener ignores a click that arrives before the previous one has been released,
 * so a quick double tap does not start two shares.
 */
package app.dravano.ma.ui.sharing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;

public class SharingFragment_ViewBinding implements Unbinder {

    public SharingFragment_ViewBinding(final SharingFragment target, View source) {
        // The image and text fields have no click handlers, so each is found and cast in a single
        // step.
        target.trackImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.track_image, "field 'trackImage'", ImageView.class);
        target.blurBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.blurBG, "field 'blurBg'", ImageView.class);
        target.mTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSubtitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);

        // Share buttons need both a field and a listener, so the view is looked up once, cast into
        // the field, and then given its listener.
        View instagramButtonView = butterknife.internal.Utils.findRequiredView(source, R.id.instagram, "field 'instagramButton' and method 'onInstagramClick'");
        target.instagramButton = butterknife.internal.Utils.castView(instagramButtonView, R.id.instagram, "field 'instagramButton'", Button.class);
        instagramButtonView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onInstagramClick();
            }
        });

        View messengerButtonView = butterknife.internal.Utils.findRequiredView(source, R.id.messenger, "field 'messengerButton' and method 'onMessengerClick'");
        target.messengerButton = butterknife.internal.Utils.castView(messengerButtonView, R.id.messenger, "field 'messengerButton'", Button.class);
        messengerButtonView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onMessengerClick();
            }
        });

        View whatsAppButtonView = butterknife.internal.Utils.findRequiredView(source, R.id.whatsApp, "field 'whatsAppButton' and method 'onWhatsAppClick'");
        target.whatsAppButton = butterknife.internal.Utils.castView(whatsAppButtonView, R.id.whatsApp, "field 'whatsAppButton'", Button.class);
        whatsAppButtonView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onWhatsAppClick();
            }
        });

        View facebookButtonView = butterknife.internal.Utils.findRequiredView(source, R.id.facebook, "field 'facebookButton' and method 'onFaceBookClick'");
        target.facebookButton = butterknife.internal.Utils.castView(facebookButtonView, R.id.facebook, "field 'facebookButton'", Button.class);
        facebookButtonView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onFaceBookClick();
            }
        });
        // Copy link, more and back have no fields; only a listener is attached to each.
        butterknife.internal.Utils.findRequiredView(source, R.id.copy_link, "method 'onCopyLinkClick'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(View p0) {
                        target.onCopyLinkClick();
                    }
                });
        butterknife.internal.Utils.findRequiredView(source, R.id.more, "method 'onMoreClick'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(View p0) {
                        target.onMoreClick();
                    }
                });
        butterknife.internal.Utils.findRequiredView(source, R.id.backArrow, "method 'backArrowClick'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(View p0) {
                        target.backArrowClick();
                    }
                });
    }

    @Override
    public void unbind() {
    }
}
