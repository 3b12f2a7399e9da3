/*
 * Renders the track details and turns taps into presenter calls, acting as the presenter's view.
 * Views are bound in onCreateView, and the presenter attaches in onStart and detaches in onStop,
 * so its callbacks arrive only between those two. Each outcome ends the activity in its own way: a
 * plain close, a switch to the sharing screen, or a result intent carrying a show id or a wrapped
 * track for the caller.
 */
package app.dravano.ma.ui.trackInfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.sharing.SharingActivity;
import app.dravano.ma.ui.user.LoginPromptActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.util.AppUtils;

import ma.dravano.model.Track;

import org.parceler.Parcels;

public class TrackInfoFragment extends BaseFragment implements TrackInfoPresenter.TrackInfoView {

    /**
     * Assigned by TrackInfoPresenterInjector; onStart and every click handler dereference it
     * without a check.
     */
    TrackInfoPresenter presenter;
    @BindView(R.id.track_image) ImageView trackImage;
    @BindView(R.id.blurBG) ImageView blurBg;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.overView) TextView overView;
    @BindView(R.id.release_date) TextView releaseDate;

    @BindView(R.id.save) TextView save;
    @BindView(R.id.view_show) TextView viewShowText;

    @BindView(R.id.overview_layout) LinearLayout overViewLayout;
    @BindView(R.id.release_layout) LinearLayout releaseLayout;

    @BindView(R.id.add_to_playlist) Button addToPlaylist;
    @BindView(R.id.remove_from_playlist) Button removeFromPlaylist;
    @BindView(R.id.similar_songs) Button similarSongs;
    @BindView(R.id.share) TextView share;


    @OnClick(R.id.backArrow)
    void onBackClick() {
        presenter.onBack();
    }

    @OnClick(R.id.share)
    void onShareClick() {
        presenter.share();
    }

    @OnClick(R.id.save)
    void onSaveClick() {
        presenter.toggleFavourite();
    }

    @OnClick(R.id.view_show)
    void onViewShowClick() {
        presenter.openShow();
    }

    @OnClick(R.id.similar_songs)
    void onPlaySimilarSongsClick() {
        presenter.playSimilarSongs();
    }

    @OnClick(R.id.remove_from_playlist)
    void onRemoveFromPlaylistClick() {
        presenter.removeFromPlaylist();
    }

    @OnClick(R.id.add_to_playlist)
    void onAddToPlayListClick() {
        presenter.addToPlaylist();
    }

    /**
     * Attaching triggers an immediate showTrack, so the views bound in onCreateView must already
     * exist.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.attach(this);
    }

    /**
     * Detaching cancels pending requests and the loading timer, so no late callback touches this
     * fragment's views.
     */
    @Override
    public void onStop() {
        super.onStop();
        presenter.detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_track_info, container, false);
        // Runs the generated TrackInfoFragment_ViewBinding, which fills the @BindView fields and
        // wires the @OnClick methods.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void showLoadingPrompt() {
        super.showLoadingPrompt();
    }

    /**
     * Ends the activity with a slide-down exit; the null check covers a fragment already detached
     * from its activity.
     */
    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(0, R.anim.slide_down);
    }

    @Override
    public void showError(String errorMessage) {
        showPromptText(errorMessage);
    }

    @Override
    public void shareTrack(String shareLink, Track track) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent shareScreen = new Intent(activity, SharingActivity.class);
        shareScreen.putExtra("title", track.getTitle());
        shareScreen.putExtra("subtitle", track.getAuthorName() + " • " + track.getAlbumTitle());
        shareScreen.putExtra("imageUrl", track.getImageUrl());
        shareScreen.putExtra("shareLink", shareLink);
        startActivity(shareScreen);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_up, android.R.anim.fade_out);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showTrack(Track track, boolean showRemoveOption) {
        // Cover tracks fall back to the song placeholder, every other track to the podcast one.
        int placeHolder = track.isCoverTrack() ? R.drawable.ic_song_default : R.drawable.ic_podcast_default;
        // load image
        Glide.with(this)
                .asBitmap()
                .load(track.getImageUrl())
                .apply(RequestOptions.placeholderOf(placeHolder).centerCrop())
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(trackImage) {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        // The image can arrive after the fragment has lost its context; the
                        // blurred background is then skipped while the main image is still set.
                        if (getContext() != null) {
                            AppUtils.setBackgroundFromBitmap(blurBg, resource);
                        }
                    }
                });
        title.setText(track.getTitle());
        subtitle.setText(track.getAuthorName() + " • " + track.getAlbumTitle());
        overView.setText(track.getDescription());
        releaseDate.setText(track.getReleaseDateString());
        // The label follows the current favourite state, so the presenter's redraw after a
        // successful toggle flips it between save and remove.
        save.setText(getString(track.isFavourite() ? R.string.info_action_remove : R.string.info_action_save));
        // Cover tracks hide the show link and release date, podcast tracks hide every playlist and
        // similar-songs button, and videos hide save. Example: a non-podcast track opened with
        // showRemoveOption true shows the remove button, and the add button offers another
        // playlist.
        save.setVisibility(track.isVideo() ? View.GONE : View.VISIBLE);
        viewShowText.setVisibility(track.isCoverTrack() ? View.GONE : View.VISIBLE);
        // The overview appears only for a non-cover track that has a description.
        overViewLayout.setVisibility(!track.isCoverTrack() && track.hasDescription() ? View.VISIBLE : View.GONE);
        releaseLayout.setVisibility(track.isCoverTrack() ? View.GONE : View.VISIBLE);
        addToPlaylist.setVisibility(track.isPodcastTrack() ? View.GONE : View.VISIBLE);
        removeFromPlaylist.setVisibility(!track.isPodcastTrack() && showRemoveOption ? View.VISIBLE : View.GONE);
        addToPlaylist.setText(getString(showRemoveOption ? R.string.info_action_Add_to_other_playlist : R.string.info_action_Add_to_playlist));
        similarSongs.setVisibility(track.isPodcastTrack() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLogin() {
        Intent loginPrompt = new Intent(getActivity(), LoginPromptActivity.class);
        startActivity(loginPrompt);
    }

    @Override
    public void finishWithShowId(int showId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("extra_show_id", showId);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void finishWithRemovedTrack(Track track) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("extra_track_to_remove", Parcels.wrap(track));
        activity.setResult(5, data);
        activity.finish();
    }

    @Override
    public void finishWithAddedTrack(Track track) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("extra_track_to_add", Parcels.wrap(track));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
