/*
 * Shows a podcast show's artwork, background, title and description, and forwards the close and
 * share taps to ShowInfoPresenter. The presenter is attached in onStart() and detached in
 * onStop(), so the show is redrawn each time the screen becomes visible. It must therefore be
 * injected before onStart(). Closing and sharing both finish the host activity with a slide
 * animation.
 */
package app.dravano.ma.ui.podcast.showInfo;

import android.app.Activity;
import android.content.Intent;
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
import app.dravano.ma.ui.sharing.SharingActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.AppUtils;

import ma.dravano.model.RadioShow;

public class ShowInfoFragment extends BaseFragment implements ShowInfoPresenter.ShowInfoView {
    @BindView(R.id.show_image)
    ImageView showImage;
    @BindView(R.id.blurBG)
    ImageView blurBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.overView)
    TextView overView;
    @BindView(R.id.share)
    Button share;

    @Override
    public void onStart() {
        super.onStart();
        presenter.attach(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Finishes the host activity with no enter animation and a slide-down exit. It does nothing if
     * the fragment is no longer attached to an activity.
     */
    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, R.anim.slide_down);
        }
    }

    @Override
    public void showError(String message) {
        showPromptText(message);
    }

    /**
     * Opens the sharing screen with the show's name, its image and the generated link, then
     * finishes this activity, so leaving the sharing screen does not return here.
     */
    @Override
    public void shareShow(String link, RadioShow show) {
        Activity activity = this.getActivity();
        if (activity == null) {return;}
        Intent intent = new Intent(activity, SharingActivity.class);
        intent.putExtra("title", show.getName());
        intent.putExtra("imageUrl", show.getImageUrl());
        intent.putExtra("shareLink", link);
        this.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_up, android.R.anim.fade_out);
    }

    @Override
    public void showShow(RadioShow show) {
        ShowInfoFragment self = this;
        Glide.with(this)
                .asBitmap()
                .load(show.getImageUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_podcast_default).centerCrop())
                .into(new BitmapImageViewTarget(showImage) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        // only blur the background while the fragment still has a view
                        if (self.getContext() != null) {
                            AppUtils.setBackgroundFromBitmap(self.blurBg, resource);
                        }
                    }
                });
    title.setText(show.getName());
    overView.setText(show.getDescription());
}


    /**
     * Bound to the down arrow by ShowInfoFragment_ViewBinding rather than through an id in this
     * annotation.
     */
    @OnClick
    void onDownClick() {
        presenter.dismiss();
    }

    @OnClick
    void onShareClick() {
        presenter.share();
    }

    /**
     * Assigned by ShowInfoFragmentInjector and null until injection runs.
     */
    ShowInfoPresenter presenter;

}
