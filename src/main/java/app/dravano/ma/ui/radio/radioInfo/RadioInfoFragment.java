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

import com.bumptech.glide.j_2;
import com.bumptech.glide.r.h_2;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import k.t.c.i_2;

import app.util.AppUtils;

import ma.dravano.model.RadioShow;

public final class RadioInfoFragment extends BaseFragment
        implements RadioInfoPresenter.RadioInfoView {

    @BindView
    public ImageView blurBg;

    @BindView
    public TextView overView;

    @BindView
    public ImageView radioImage;

    @BindView
    public TextView subtitle;

    @BindView
    public TextView timeLabel;

    @BindView
    public TextView title;

    public RadioInfoPresenter presenter;

    private HashMap viewCache;

    /**
     * Builds a label such as "M 18:00 • 20:00": the one-letter day name, the start time, a bullet,
     * then the end time. A show that crosses midnight still shows only the start day.
     */
    private final String formatTimeRange(RadioShow show) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEEE");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        return dayFormat.format(show.getStartDate()) + " "
                + timeFormat.format(show.getStartDate()) + " \u2022 "
                + timeFormat.format(show.getEndDate());
    }

    /**
     * Drops cached views when the fragment's view goes away.
     */
    @Override
    public void G1() {
        super.G1();
        this.clearViewCache();
    }

    @Override
    public void shareRadio() {
        AppUtils.shareNowPlaying(Z0());
    }

    /**
     * Attaches the presenter, which immediately pushes the show into the bound views.
     */
    @Override
    public void K1() {
        super.K1();
        RadioInfoPresenter current = this.presenter;
        // A missing presenter means injection did not run; it fails fast instead of continuing.
        if (current == null) {
            i_2.c("presenter");
            throw null;
        } else {
            current.attachView(this);
        }
    }

    @Override
    public void L1() {
        super.L1();
        RadioInfoPresenter current = this.presenter;
        if (current == null) {
            i_2.c("presenter");
            throw null;
        } else {
            current.detachView();
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.b(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_radio_info, container, false);
        ButterKnife.a(this, view);
        return view;
    }

    /**
     * The activity is looked up again before the transition because finish may leave the fragment
     * detached.
     */
    @Override
    public void close() {
        Activity activity = this.S0();
        if (activity != null) {
            activity.finish();
        }

        activity = this.S0();
        if (activity != null) {
            // A zero enter animation leaves the screen below unanimated while this one slides
            // down.
            activity.overridePendingTransition(0, R.anim.slide_down);
        }

    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public final ImageView getBlurBg() {
        ImageView image = this.blurBg;
        if (image != null) {
            return image;
        } else {
            i_2.c("blurBg");
            throw null;
        }
    }

    @Override
    public void showRadio(RadioShow radioShow) {
        i_2.b(radioShow, "radioShow");

        j_2 requestBuilder = com.bumptech.glide.c_2.a(this)
                    .c()
                    .a(radioShow.getImageUrl())
                    .a(h_2.d(R.drawable.ic_radio_default)
                .c());
        ImageView image = this.radioImage;
        if (image == null) {
            i_2.c("radioImage");
            throw null;
        } else {
            // The target also paints the blurred background from the same bitmap, so both images
            // always come from one load.
            requestBuilder.a(new com.bumptech.glide.r.l.b(image) {
                @Override
                public void a(Bitmap resource, com.bumptech.glide.r.m.f_2<? super Bitmap> transition) {
                    i_2.b(resource, "resource");
                    super.a(resource, transition);
                    AppUtils.setBackgroundFromBitmap(
                            RadioInfoFragment.this.getBlurBg(),
                            resource);
                }
            });
            TextView label = this.title;
            if (label == null) {
                i_2.c("title");
                throw null;
            } else {
                label.setText(radioShow.getName());
                label = this.subtitle;
                if (label == null) {
                    i_2.c("subtitle");
                    throw null;
                } else {
                    label.setText(radioShow.getSubtitle());
                    label = this.timeLabel;
                    if (label == null) {
                        i_2.c("timeLabel");
                        throw null;
                    } else {
                        // Default shows have no meaningful schedule, so the time label is cleared.
                        label.setText(radioShow.isDefault() ? null : this.formatTimeRange(radioShow));
                        label = this.overView;
                        if (label == null) {
                            i_2.c("overView");
                            throw null;
                        } else {
                            label.setText(radioShow.getDescription());
                        }
                    }
                }
            }
        }
    }

    @OnClick
    public final void onBackClick$LuxeRadio_3_3_1_33100_release() {
        RadioInfoPresenter current = this.presenter;
        if (current == null) {
            i_2.c("presenter");
            throw null;
        } else {
            current.onBackClick();
        }
    }

    @OnClick
    public final void onShareClick$LuxeRadio_3_3_1_33100_release() {
        RadioInfoPresenter current = this.presenter;
        if (current == null) {
            i_2.c("presenter");
            throw null;
        } else {
            current.onShareClick();
        }
    }
}
