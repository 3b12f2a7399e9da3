/*
 * Drives the add-to-playlist screen. Once a view is attached, it fetches the user's cover
 * playlists and shows them with the user's name. When one is picked, it posts the held track to
 * that playlist on the server. On success it updates the local playlist, shows a message, queues
 * the track for offline use if that playlist has auto-download on, and then dismisses. Requests
 * share one CompositeDisposable that detachView clears, and each view call is guarded because the
 * view is null before attachView and after detachView.
 */
package app.dravano.ma.ui.userplaylist.addtrack;

import android.annotation.SuppressLint;

import app.dravano.main.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.Track;
import ma.dravano.model.User;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

public final class AddTrackPresenter {

    private final LuxeServices luxeServices;
    private final AuthManager authManager;
    private final AutoDownloadStore offlinePreference;
    private final OfflineManager offlineManager;
    private final CompositeDisposable disposables;

    /**
     * May be null; with no track, attachView skips loading the playlists.
     */
    private Track track;
    private AddTrackView view;

    /**
     * Only luxeServices is checked; the other collaborators are stored as given.
     */
    public AddTrackPresenter(Track track, LuxeServices luxeServices, AuthManager authManager,
                      AutoDownloadStore offlinePreference, OfflineManager offlineManager) {
        if (luxeServices == null) {
            throw new IllegalArgumentException("luxeServices cannot be null");
        }
        this.track = track;
        this.luxeServices = luxeServices;
        this.authManager = authManager;
        this.offlinePreference = offlinePreference;
        this.offlineManager = offlineManager;
        disposables = new CompositeDisposable();
    }

    public void attachView(AddTrackView view) {
        if (view == null) {
            throw new IllegalArgumentException("attach view with null");
        }
        this.view = view;

        // Without a track there is nothing to add, so no playlists are fetched and the view is
        // left untouched.
        if (track == null) return;

        loadCoverPlaylists();
    }

    private void loadCoverPlaylists() {
        disposables.add(luxeServices.getUserCoversPlaylists()
                .compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(coverPlaylists -> {

                    // The empty state is toggled before the list is shown, so an empty result
                    // still reaches showCoverPlaylists as an empty list.
                    if (coverPlaylists.isEmpty()) {
                        if (view != null) view.showEmptyState();
                    } else {
                        if (view != null) view.hideEmptyState();
                    }

                    // Falls back to "user" when nobody is signed in or the username is null or
                    // empty; a user named "ana" is shown as "ana".
                    String userName;
                    User user = authManager.getUser();
                    if (user != null) {
                        userName = user.getUsername();
                    } else {
                        userName = "user";
                    }
                    if (userName == null || userName.isEmpty()) userName = "user";

                    if (view != null) {
                        view.showCoverPlaylists(coverPlaylists, userName);
                    }
                }, throwable -> {
                    if (view != null) view.showError(throwable.getLocalizedMessage());
                }));
    }

    public void openTrack() {
        if (view != null) {
            view.showTrack(this.track);
        }
    }

    public void cancel() {
        if (view != null) {
            view.dismiss();
        }
    }

    public void addTrackToPlaylist(CoverPlaylist coverPlaylist) {
        if (coverPlaylist == null) {
            throw new IllegalArgumentException("addTrackToPlaylist coverPlaylist is null");
        }

        // The single track id goes as a one-element array, and the trailing true flag is passed
        // through to the service as is.
        disposables.add(luxeServices.addCoversPlaylistTracks(coverPlaylist.getId(), new int[]{this.track.id}, true)
                .compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(addTrackResponse -> {

                    // The local playlist copy changes only after the server has accepted the add.
                    coverPlaylist.addTrack(this.track);
                    if (view != null) {
                        view.showMessage(R.string.track_added_to_list, coverPlaylist.getName());
                    }

                    // For example, with playlist 7 set to auto-download, the track is added to the
                    // offline store for 7 and 7's tracks are fetched again.
                    if (offlinePreference.isAutoDownload(coverPlaylist.getId())) {
                        offlineManager.addToOffline(coverPlaylist.getId(), this.track);
                        loadTracksFor(coverPlaylist.getId());
                    }

                    if (view != null) {
                        view.dismiss();
                    }
                }, throwable -> {
                    if (view != null) view.showError(throwable.getLocalizedMessage());
                }));
    }

    /**
     * This request is not added to disposables, so it outlives detachView; its list is discarded
     * and any error is only logged.
     */
    @SuppressLint("CheckResult")
    private void loadTracksFor(int coverPlaylistId) {
        luxeServices.getUserCoversPlaylistTracks(coverPlaylistId)
                .compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(EmptyTrackListConsumer.INSTANCE, ErrorLoggingConsumer.INSTANCE);
    }

    public void detachView() {
        // Clearing disposes pending requests but keeps the container usable, so a later attachView
        // can add new ones.
        disposables.clear();
        view = null;
    }

    /**
     * Callbacks the presenter drives; showMessage gets a string resource id plus the playlist name
     * to format into it.
     */
    public interface AddTrackView {
        void showMessage(int message, String playlistName);

        void showCoverPlaylists(List<? extends CoverPlaylist> coverPlaylists, String userName);

        void dismiss();

        void showError(String errorMessage);

        void showEmptyState();

        void hideEmptyState();

        void showTrack(Track track);
    }

}
