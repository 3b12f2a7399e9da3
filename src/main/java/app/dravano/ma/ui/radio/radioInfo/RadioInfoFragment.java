/*
 * Fragment that displays one radio show and forwards clicks to its presenter. Views are bound by
 * ButterKnife in onCreateView and the presenter is injected from outside. onStart attaches the
 * fragment to the presenter, which immediately calls showRadio. onStop detaches it. showRadio
 * loads the show image with Glide and, once the bitmap arrives, also uses it to set the backdrop
 * through AppUtils. Each access to a late-set field throws an uninitialized-property exception
 * naming that field if it is still null.
 */
package app.dravano.ma.ui.radio.radioInfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import ma.dravano.model.RadioShow;

public final class RadioInfoFragment extends BaseFragment
        implements RadioInfoPresenter.RadioInfoView {

    @BindView(R.id.blurBG)
    public ImageView blurBg;

    @BindView(R.id.overView)
    public TextView overView;

    @BindView(R.id.radio_Image)
    public ImageView radioImage;

    @BindView(R.id.subtitle)
    public TextView subtitle;

    @BindView(R.id.time)
    public TextView timeLabel;

    @BindView(R.id.title)
    public TextView title;

    public RadioInfoPresenter presenter;

    /**
     * Only emptied in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Uses the default locale and time zone. Four or more E letters give the full day name, so a
     * show running Monday 20:00 to 22:00 yields "Monday 20:00 • 22:00". The end day is not shown.
     */
    private final String formatTimeRange(RadioShow show) {
        // New formatters per call, since SimpleDateFormat instances are not thread-safe to share.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEEE");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        return dayFormat.format(show.getStartDate()) + " "
                + timeFormat.format(show.getStartDate()) + " \u2022 "
                + timeFormat.format(show.getEndDate());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void shareRadio() {
        AppUtils.shareNowPlaying(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attach and detach pair with the start and stop callbacks, so the show is re-rendered
        // each time the fragment becomes visible.
        RadioInfoPresenter current = this.presenter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            current.attachView(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        RadioInfoPresenter current = this.presenter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            current.detachView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_radio_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void close() {
        // Finishes first, then sets no enter animation and slide_down as the exit animation for
        // the closing screen.
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

        // Read again instead of reusing the local; both calls are skipped if the fragment is no
        // longer attached.
        activity = this.getActivity();
        if (activity != null) {
            activity.overridePendingTransition(0, R.anim.slide_down);
        }

    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns the backdrop view for the Glide callback, throwing if the binding was never set or
     * has been cleared.
     */
    public final ImageView getBlurBg() {
        ImageView image = this.blurBg;
        if (image != null) {
            return image;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("blurBg");
            throw null;
        }
    }

    @Override
    public void showRadio(RadioShow radioShow) {
        Intrinsics.checkParameterIsNotNull(radioShow, "radioShow");

        // The placeholder appears while loading or if the URL fails; center-crop is applied to the
        // loaded bitmap.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                    .asBitmap()
                    .load(radioShow.getImageUrl())
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_radio_default)
                .centerCrop());
        ImageView image = this.radioImage;
        if (image == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioImage");
            throw null;
        } else {
            requestBuilder.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(image) {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    Intrinsics.checkParameterIsNotNull(resource, "resource");
                    // Lets the base target put the bitmap into radioImage before the same bitmap
                    // is reused for the backdrop.
                    super.onResourceReady(resource, transition);
                    AppUtils.setBackgroundFromBitmap(
                            RadioInfoFragment.this.getBlurBg(),
                            resource);
                }
            });
            TextView label = this.title;
            if (label == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
                throw null;
            } else {
                label.setText(radioShow.getName());
                label = this.subtitle;
                if (label == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subtitle");
                    throw null;
                } else {
                    label.setText(radioShow.getSubtitle());
                    label = this.timeLabel;
                    if (label == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("timeLabel");
                        throw null;
                    } else {
                        // Default shows have no schedule, so the time label is cleared instead of
                        // formatted.
                        label.setText(radioShow.isDefault() ? null : this.formatTimeRange(radioShow));
                        label = this.overView;
                        if (label == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("overView");
                            throw null;
                        } else {
                            label.setText(radioShow.getDescription());
                        }
                    }
                }
            }
        }
    }

    /**
     * Clicks are forwarded to the presenter, which calls back into close or shareRadio only while
     * this view is attached.
     */
    @OnClick(R.id.backArrow)
    public final void onBackClick() {
        RadioInfoPresenter current = this.presenter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            current.onBackClick();
        }
    }

    @OnClick(R.id.share)
    public final void onShareClick() {
        RadioInfoPresenter current = this.presenter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            current.onShareClick();
        }
    }
}
