/*
 * Shows the details of one cover playlist and forwards user taps to a presenter that holds the
 * logic. The presenter is attached in onStart and detached in onStop. While attached it calls back
 * through View2 to render the playlist, show messages, or navigate to sharing, login or playlist
 * creation. Views are bound in onCreateView, and every View2 callback relies on those fields being
 * set by then. Closing and sharing both finish the host activity with a custom transition.
 */
package app.dravano.ma.ui.cover.playlistInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.util.FragmentTransactions;
import app.dravano.ma.ui.sharing.SharingActivity;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragmentFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.AppUtils;

import ma.dravano.model.covers.CoverPlaylist;

public class PlaylistInfoFragment extends BaseFragment implements PlaylistInfoPresenter.View2 {


    @BindView(R.id.playlist_image)
    ImageView playlistImage;
    @BindView(R.id.blurBG)
    ImageView blurBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.overView)
    TextView overView;
    @BindView(R.id.release_date)
    TextView releaseDate;
    @BindView(R.id.release_layout)
    LinearLayout releaseLayout;

    /**
     * Assigned from outside through PlaylistInfoFragmentInjector before onStart runs; this class
     * never creates it.
     */
    PlaylistInfoPresenter presenter;


    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.overview_layout)
    View overViewLayout;
    @BindView(R.id.save_as_playlist)
    TextView saveSongs;

    /**
     * Attaching renders the current playlist at once and starts listening for playlist refresh
     * events, so the views must already be bound.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.attach(this);
    }

    /**
     * Detaching cancels pending requests and drops the view reference, so results of requests
     * still in flight are not delivered to a stopped fragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        presenter.detach();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_playlist_info, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    /**
     * The exit animation is set right after finish, so the screen slides down instead of using the
     * default transition.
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
    public void showMessage(final String message) {
        showPromptText(message);
    }

    /**
     * Passes the playlist's title, subtitle and image URL plus the link to SharingActivity as
     * extras, then finishes this screen so that it leaves the back stack.
     */
    @Override
    public void openSharing(final String shareLink, final CoverPlaylist playlist) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, SharingActivity.class);
            intent.putExtra("title", playlist.getName());
            intent.putExtra("subtitle", playlist.getPlayListInfoSubTitle());
            intent.putExtra("imageUrl", playlist.getImageUrl());
            intent.putExtra("shareLink", shareLink);
            startActivity(intent);

            activity.finish();
            activity.overridePendingTransition(R.anim.slide_up, android.R.anim.fade_out);
        }
    }

    /**
     * Login opens on top of this screen without finishing it, so the user comes back here
     * afterwards.
     */
    @Override
    public void openLogin() {
        final Intent loginIntent = new Intent(getActivity(), LoginPromptActivity.class);
        startActivity(loginIntent);
    }

    @OnClick(R.id.downArrow)
    void onDownClick() {
        presenter.close();
    }

    @OnClick(R.id.follow)
    void onFollowClick() {
        presenter.toggleFollow();
    }

    @OnClick(R.id.save_as_playlist)
    void onSaveSongsClick() {
        presenter.saveSongs();
    }

    @OnClick(R.id.share)
    void onShareClick() {
        presenter.share();
    }

    /**
     * Uses the manager that holds this fragment, so the create-playlist fragment goes into the
     * same contentFrame that the activity filled.
     */
    @Override
    public void openCreatePlaylist(final CoverPlaylist playlist) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransactions.replaceFragmentAnimated(fragmentManager,
                    R.id.contentFrame,
                    CreateUserPlaylistFragmentFactory.newInstance(playlist,
                            null, true),
                    true);
        }
    }

    @Override
    public void showPlaylist(final CoverPlaylist playlist) {
        // The cover is loaded as a Bitmap so the same pixels can be reused for the blurred
        // background; hardware bitmaps are disallowed because their pixels cannot be read by
        // software code.
        Glide.with(this)
                .asBitmap()
                .load(playlist.getImageUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_playlist_default)
                        .disallowHardwareConfig())
                .into(new BitmapImageViewTarget(playlistImage) {
                    @Override
                    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
                        // The superclass call puts the bitmap into playlistImage; the blur is a
                        // second use of the same resource.
                        super.onResourceReady(resource, transition);
                        // The cover also feeds the blurred background while the fragment is still shown
                        if (getContext() != null) {
                            AppUtils.setBackgroundFromBitmap(blurBg, resource);
                        }
                    }
                });
        title.setText(playlist.getName());
        subtitle.setText(playlist.getPlayListInfoSubTitle());
        final String description = playlist.getDescription();
        // A null or empty description hides the whole overview block, not just the text; for
        // example, an empty string gives GONE.
        overViewLayout.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
        overView.setText(description);
        releaseDate.setText(playlist.getReleaseDateString());
        // The label follows the local subscribed flag, so the re-render after a follow or unfollow
        // flips it.
        follow.setText(getString(playlist.isSubscribed() ? R.string.info_action_stop_following : R.string.info_action_follow));
        // Release information is hidden for user playlists and shown for all others.
        releaseLayout.setVisibility(playlist.isUserPlaylist() ? View.GONE : View.VISIBLE);
        // Saving songs is offered only when the playlist has tracks; a total of 0 hides the
        // button.
        saveSongs.setVisibility(playlist.getTotalTracks() == 0 ? View.GONE : View.VISIBLE);
    }
}
