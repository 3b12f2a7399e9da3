/*
 * Renders the share sheet: it shows title, subtitle and artwork over a blurred copy of that
 * artwork, enables each share button only when its target app is installed, and passes clicks to
 * the presenter, which calls back into a share intent, a clipboard copy or closing the screen. The
 * presenter is injected into its package-visible field before onStart; onStart attaches the
 * fragment, which triggers showDetails, and onStop detaches it, which also closes the screen. The
 * view fields are filled during onCreateView, so they exist by the time showDetails uses them.
 */
package app.dravano.ma.ui.sharing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SharingFragment extends BaseFragment implements SharingPresenter.SharingView {

    @BindView(R.id.track_image)
    ImageView trackImage;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.subtitle)
    TextView mSubtitle;

    @BindView(R.id.blurBG)
    ImageView blurBg;

    @BindView(R.id.instagram)
    Button instagramButton;

    @BindView(R.id.messenger)
    Button messengerButton;

    @BindView(R.id.whatsApp)
    Button whatsAppButton;

    @BindView(R.id.facebook)
    Button facebookButton;

    /**
     * Set by SharingFragmentInjector; it must be present before onStart, which calls it without a
     * check.
     */
    SharingPresenter presenter;

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter's detach calls closeScreen on this fragment, so stopping the fragment
        // finishes the activity.
        presenter.detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sharing, container, false);
        // Fills the view fields and installs the click listeners declared by the annotations.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void closeScreen() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
            // No enter animation for the screen beneath; the leaving screen slides down.
            activity.overridePendingTransition(0, R.anim.slide_down);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showDetails(String title, String subtitle, String imageUrl) {
        Context context = getContext();
        // No context means the fragment is not attached, so nothing is drawn.
        if (context == null) return;

        // Loads the image as a bitmap so the same bitmap can feed both the artwork view and the
        // blurred background; a placeholder shows until it arrives, and the result is
        // center-cropped.
        com.bumptech.glide.Glide.with(this).asBitmap().load(imageUrl)
                .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.bg_profile_image).centerCrop())
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(trackImage) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
                        super.onResourceReady(bitmap, glideAnimation);
                        // The bitmap arrives asynchronously, so the fragment may have been
                        // detached by then; the background is only set while a context is still
                        // there.
                        if (SharingFragment.this.getContext() != null) {
                            AppUtils.setBackgroundFromBitmap(blurBg, bitmap);
                        }
                    }
                });

        mTitle.setText(title);
        mSubtitle.setText(subtitle);
        // Only a null subtitle hides the line; an empty string keeps it visible.
        mSubtitle.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);

        // Each share button is enabled only when its target app is installed on the device.
        setButtonEnabled(context, AppUtils.isWhatsAppInstalled(context), whatsAppButton);
        setButtonEnabled(context, AppUtils.isMessengerInstalled(context), messengerButton);
        setButtonEnabled(context, AppUtils.isFacebookInstalled(context), facebookButton);
        setButtonEnabled(context, AppUtils.isInstagramInstalled(context), instagramButton);
    }

    @OnClick(R.id.backArrow)
    public void backArrowClick() {
        presenter.onBackClick();
    }

    @Override
    public void shareToMore(String shareLink) {
        Context context = getContext();
        if (context != null) {
            AppUtils.startActivitySafely(context, AppUtils.createShareChooser(shareLink));
        }
    }

    @Override
    public void copyLink(String shareLink) {
        Activity activity = getActivity();
        if (activity != null) {
            AppUtils.copyToClipboard(activity, shareLink);
            // The link is copied, a confirmation toast is shown, and then the screen closes with a
            // fade instead of the slide used by closeScreen.
            showToastRes(R.string.text_copy_link_message);
            activity.finish();
            activity.overridePendingTransition(0, android.R.anim.fade_out);
        }
    }

    @Override
    public void shareToFacebook(String shareLink) {
        Context context = getContext();
        if (context != null) {
            AppUtils.startActivitySafely(context, AppUtils.createFacebookIntent(shareLink));
        }
    }

    @Override
    public void shareToMessenger(String shareLink) {
        Context context = getContext();
        if (context != null) {
            AppUtils.startActivitySafely(context, AppUtils.createMessengerIntent(shareLink));
        }
    }

    @Override
    public void shareToWhatsApp(String shareLink) {
        Context context = getContext();
        if (context != null) {
            AppUtils.startActivitySafely(context, AppUtils.createWhatsAppIntent(shareLink));
        }
    }

    @Override
    public void shareToInstagram(String shareLink) {
        Context context = getContext();
        if (context != null) {
            AppUtils.startActivitySafely(context, AppUtils.createInstagramIntent(shareLink));
        }
    }

    private void setButtonEnabled(Context context, boolean enabled, Button button) {
        // Disabled buttons stay visible but get the light grey text color; enabled ones get white.
        button.setEnabled(enabled);

        int color = enabled
                ? R.color.white
                : R.color.lightGrey;

        button.setTextColor(androidx.core.content.ContextCompat.getColor(context, color));
    }

    /**
     * These handlers only forward to the presenter, which picks the view method and supplies the
     * share link.
     */
    @OnClick(R.id.copy_link)
    public void onCopyLinkClick() {
        presenter.onCopyLinkClick();
    }

    @OnClick(R.id.facebook)
    public void onFaceBookClick() {
        presenter.onFacebookClick();
    }

    @OnClick(R.id.instagram)
    public void onInstagramClick() {
        presenter.onInstagramClick();
    }

    @OnClick(R.id.messenger)
    public void onMessengerClick() {
        presenter.onMessengerClick();
    }

    @OnClick(R.id.more)
    public void onMoreClick() {
        presenter.onMoreClick();
    }

    @OnClick(R.id.whatsApp)
    public void onWhatsAppClick() {
        presenter.onWhatsAppClick();
    }
}
