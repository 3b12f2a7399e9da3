/*
 * Drives the cover playlist detail screen: it shows a playlist, loads its tracks from the REST
 * service, merges local download state into them, and handles play, subscribe and unsubscribe
 * requests. attachView shows the playlist and registers the presenter with the event bus, the
 * download tracker, the player and the auth manager. detachView removes those registrations,
 * disposes pending requests and drops the view. When no playlist object was passed in,
 * showPlaylist fetches it by id, and the fetch result feeds back into showPlaylist, which then
 * fetches the full track list.
 */
package app.dravano.ma.ui.cover.coverdetail;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthManager.AuthState;
import ma.dravano.auth.AuthStateChangeListener;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.TrackDownloadInfo;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.event.RefreshTrackSubscriptionsEvent;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlaybackController.PlaybackListener;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.player.local.DownloadTracker.TrackDownloadStateListener;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoverDetailPresenter implements PlaybackListener, TrackDownloadStateListener, AuthStateChangeListener {

    /**
     * Holds every in-flight request so detachView can cancel them all with one clear() before the
     * view reference goes away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PlaybackController player;

    private final LuxeServices api;
    private final EventBus eventBus;
    private final AuthManager auth;

    /**
     * Null before attachView and after detachView.
     */
    private CoverDetailView view;
    /**
     * Starts as the playlist from the fragment arguments, possibly null, and is replaced by each
     * fetch result and each CoverPlaylist event.
     */
    private CoverPlaylist playlist;
    /**
     * Id used to fetch the playlist when none was passed; 0 together with a null playlist makes
     * attachView show nothing.
     */
    private final int playlistId;
    /**
     * One-shot flag, cleared the first time a fetched playlist with tracks starts playing.
     */
    private boolean autoPlay;
    private final DownloadTracker localDownloads;
    private final FirebaseAnalytics analytics;

    /**
     * sourceId and sourceType describe where the screen was opened from and go into the
     * TrackPlaySource of each queue started here.
     */
    private final int sourceId;
    private final int sourceType;

    CoverDetailPresenter(int playlistId, CoverPlaylist playlist, int sourceId, int sourceType,
                         LuxeServices api, boolean autoPlay, PlaybackController player,
                         AuthManager auth,
                         EventBus eventBus, DownloadTracker localDownloads, FirebaseAnalytics analytics) {
        this.playlistId = playlistId;
        this.api = api;
        this.playlist = playlist;
        this.autoPlay = autoPlay;
        this.player = player;
        this.auth = auth;
        this.eventBus = eventBus;
        this.localDownloads = localDownloads;
        this.analytics = analytics;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    /**
     * Fetches the playlist, stores it, broadcasts it, optionally starts playback, then calls
     * showPlaylist, which now sees a non-null playlist and goes on to show it and fetch its
     * tracks.
     */
    private void loadPlaylist(int playlistId) {
        disposables.add(api.getCoversPlaylist(playlistId)
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe(playlist -> {
                    this.playlist = playlist;

                    // Once attached, the presenter is itself a subscriber for CoverPlaylist, so
                    // this post also reaches onRefreshCoverPlaylist, besides any other
                    // subscribers.
                    eventBus.post(this.playlist);

                    final List<Track> tracks = this.playlist.getTracks();
                    if (autoPlay && !tracks.isEmpty()) {
                        // Cleared before playing so a later reload, for example from
                        // onAuthStateChanged, does not restart playback; with tracks [A, B, C] the
                        // queue starts at A exactly once.
                        autoPlay = false;
                        playTracks(tracks, tracks.get(0), playlist);
                    }

                    showPlaylist();
                }, throwable -> view.showError(throwable.getLocalizedMessage())));
    }

    /**
     * Gives each track the first download record whose track id and track type both match, so a
     * track with id 7 and type 1 takes the record (7, 1) and ignores (7, 2); tracks without a
     * match keep what they had. The list then replaces the playlist's tracks and goes to the view.
     */
    private void applyTracks(final List<Track> tracks) {
        final List<TrackDownloadInfo> downloadInfos = localDownloads.getDownloadInfos();
        for (final Track track : tracks) {
            for (final TrackDownloadInfo downloadInfo : downloadInfos) {
                if (downloadInfo.trackId == track.getId() && downloadInfo.trackType == track.getType()) {
                    track.setTrackDownloadInfo(downloadInfo);
                    break;
                }
            }
        }

        playlist.setTracks(tracks);

        view.showTracks(tracks);
    }

    private void loadTracks() {
        // User playlists are fetched by id alone; other playlists pass 0 and the playlist's total
        // track count along with the id.
        if (playlist.isUserPlaylist()) {
            disposables.add(api.getUserCoversPlaylistTracks(playlist.getId())
                    .compose(NetworkErrorTransformer.getTransformer())
                    .subscribe(tracks -> {
                        if (tracks.isEmpty()) {
                            view.showNoTracks();
                        } else {
                            view.showTracksLoaded();
                        }

                        // Runs even for an empty result, so the playlist's track list is replaced
                        // by the empty one.
                        applyTracks(tracks);
                    }, throwable -> view.showError(throwable.getLocalizedMessage())));
        } else {
            disposables.add(api.getCoversPlaylistTracks(playlist.getId(), 0, playlist.getTotalTracks())
                    .compose(NetworkErrorTransformer.getTransformer())
                    .subscribe(tracks -> {
                        if (tracks.isEmpty()) {
                            view.showNoTracks();
                        } else {
                            view.showTracksLoaded();
                        }

                        // Same as the user branch: an empty result also replaces the stored
                        // tracks.
                        applyTracks(tracks);
                    }, throwable -> view.showError(throwable.getLocalizedMessage())));
        }
    }

    private void refreshPlayingTrack() {
        if (view != null) {
            view.showFavoriteTrack(player.getCurrentTrack());
        }
    }

    private void showPlaylist() {
        // Detached: nothing is shown and no fetch starts.
        if (view == null) {
            return;
        }

        // No playlist yet: fetch it; loadPlaylist calls back into this method once the playlist is
        // set.
        if (playlist == null) {
            loadPlaylist(playlistId);
        } else {
            refreshPlayingTrack();

            view.showPlaylist(playlist);

            // Tracks the playlist already carries are shown at once with download state, while
            // loadTracks below fetches the current list and replaces them.
            final List<Track> tracks = playlist.getTracks();
            if (!tracks.isEmpty()) {
                applyTracks(tracks);
            }

            loadTracks();
        }
    }

    private void subscribe() {
        if (view == null) {
            return;
        }

        // User playlists use a separate endpoint. The local isSubscribed flag changes only after
        // the server call succeeds; a failure only shows the error message.
        if (playlist.isUserPlaylist()) {
            disposables.add(api.subscribeUserCoversPlaylists(new int[]{ playlist.getId() })
                    .compose(NetworkErrorTransformer.getTransformer())
                    .subscribe(response -> {
                        playlist.setIsSubscribed(true);
                        view.showPlaylist(playlist);
                    }, throwable -> view.showError(throwable.getLocalizedMessage())));
        } else {
            disposables.add(api.subscribePlaylists(new int[]{ playlist.getId() })
                    .compose(NetworkErrorTransformer.getTransformer())
                    .subscribe(response -> {
                        playlist.setIsSubscribed(true);
                        view.showPlaylist(playlist);
                    }, throwable -> view.showError(throwable.getLocalizedMessage())));
        }
    }

    private void unsubscribe() {
        if (view == null) {
            return;
        }

        // Mirrors subscribe with the unsubscribe endpoints, setting the flag to false only on
        // success.
        if (playlist.isUserPlaylist()) {
            disposables.add(api.unsubscribeUserCoversPlaylists(new int[]{ playlist.getId() })
                    .compose(NetworkErrorTransformer.getTransformer())
                    .subscribe(response -> {
                        playlist.setIsSubscribed(false);
                        view.showPlaylist(playlist);
                    }, throwable -> view.showError(throwable.getLocalizedMessage())));
        } else {
            disposables.add(api.unsubscribePlaylists(new int[]{ playlist.getId() })
                    .compose(NetworkErrorTransformer.getTransformer())
                    .subscribe(response -> {
                        playlist.setIsSubscribed(false);
                        view.showPlaylist(playlist);
                    }, throwable -> view.showError(throwable.getLocalizedMessage())));
        }
    }

    /**
     * Reverses the registrations made in attachView; clearing the disposables before dropping the
     * view cancels pending network callbacks that would otherwise reach a null view.
     */
    public void detachView() {
        eventBus.unregister(this);
        auth.removeAuthStateChangeListener(this);
        localDownloads.removeListener(this);
        player.removeListener(this);
        disposables.clear();
        view = null;
    }

    public void attachView(CoverDetailView view) {
        this.view = view;

        // Neither a playlist nor an id means nothing can be loaded, so the presenter stays
        // unregistered from the bus, download tracker, player and auth manager.
        if (playlist == null && playlistId == 0) {
            return;
        }

        showPlaylist();
        eventBus.register(this);
        localDownloads.addListener(this);
        player.addListener(this);
        auth.addAuthStateChangeListener(this);
    }

    /**
     * Hands the whole list to the player with startedTrack as the one to begin with. The queue is
     * tagged with the playlist and a play source built from the screen's sourceType and sourceId
     * plus the playlist id. The highlighted current track is then refreshed.
     */
    void playTracks(final List<Track> tracks, final Track startedTrack,
                                   final CoverPlaylist coverPlaylist) {
        analytics.logEvent("play_songs_from_cover_detail", null);

        final QueueInfo info = new QueueInfo(5);
        info.setPlaylist(coverPlaylist);

        TrackPlaySource source = new TrackPlaySource(sourceType, sourceId,
                2, coverPlaylist.getId());

        player.playQueue(tracks, startedTrack, info, source);
        refreshPlayingTrack();
    }

    @Override
    public void onAuthStateChanged(AuthState authState) {
        // Reloads only after verification and only when a playlist is already known, using that
        // playlist's id rather than the id from the arguments.
        if (authState == AuthState.VERIFIED && playlist != null) {
            loadPlaylist(playlist.getId());
        }
    }

    @Override
    public void onQueueChanged() {
        // A queue change can change the current track, so the highlighted track is refreshed.
        refreshPlayingTrack();
    }

    @Override
    public void onPositionUpdated() {

    }

    public void notifyTrackChanged(Track track) {
        view.showTrack(track);
    }

    @Override
    public void onDownloadStateChanged(final TrackDownloadInfo downloadInfo) {
        view.showTrackDownloadInfo(downloadInfo);
    }

    public void onRetry() {
        view.showEmptyState();
    }

    void notifyTrackUpdated(final Track track) {
        if (view != null) {
            view.updateTrack(track);
        }
    }

    void showPlaylistInfo() {
        if (playlist != null) {
            view.showPlaylistDetails(playlist);
        }
    }

    void refreshTracks() {
        view.hideLoading();
    }

    void toggleSubscription() {
        // Anonymous users get showSubscribed and no request. Otherwise the current flag decides
        // the direction, so a subscribed playlist gets unsubscribed and an unsubscribed one gets
        // subscribed.
        if (auth.isAnonymous()) {
            view.showSubscribed();
        } else if  (playlist.isSubscribed()) {
            unsubscribe();
        } else {
            subscribe();
        }
    }

    /**
     * Each bus handler runs on the main thread and ignores events while no view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCoverPlaylist(CoverPlaylist coverPlaylist) {
        if (view == null) {
            return;
        }

        // The received playlist replaces the stored one, and its tracks get local download state
        // merged again.
        playlist = coverPlaylist;

        view.showPlaylist(playlist);
        applyTracks(playlist.getTracks());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTrackSubscriptions(RefreshTrackSubscriptionsEvent event) {
        if (view == null) {
            return;
        }

        view.updateTracks(event.getUserFavoriteTracks());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrackRefreshEvent (final TrackRefreshEvent event) {
        if (view != null) {
            view.showTrackRefreshed(event.getTrack());
        }
    }

    /**
     * Rendering operations the presenter calls on the attached view for the playlist, tracks,
     * loading, empty and error states.
     */
    interface CoverDetailView {

        void showTracks(final List<Track> tracks);

        void showPlaylist(final CoverPlaylist playlist);

        void showTrack(final Track track);

        void showFavoriteTrack(final Track favoriteTrack);

        void showPlaylistDetails(final CoverPlaylist playlist);

        void showTrackDownloadInfo(final TrackDownloadInfo downloadInfo);

        void showTracksLoaded();

        void showTrackRefreshed(final Track track);

        void showError(String description);

        void showEmptyState();

        void updateTrack(final Track track);

        void updateTracks(final List<Track> tracks);

        void showNoTracks();

        void hideLoading();

        void showSubscribed();
    }
}
