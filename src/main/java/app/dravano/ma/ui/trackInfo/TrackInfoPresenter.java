/*
 * Drives the track details screen for one track fixed at construction. attach registers for events
 * and draws the track. Each user action then asks the view to close or hand back a result, or it
 * sends a network request whose success updates the track, the player, the offline store and the
 * event bus before redrawing or finishing. Every request starts a two-second timer that shows a
 * loading prompt if no answer has come; success and error both cancel it, and detach cancels it
 * along with any pending request.
 */
package app.dravano.ma.ui.trackInfo;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.disposables.Disposable;

import app.scheduler.Scheduler;

import ma.dravano.auth.AuthManager;
import java.util.List;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.event.RefreshTrackSubscriptionsEvent;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerPreferences;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackInfoPresenter  {

    private final Track track;
    private final boolean showRemoveOption;
    private final PlaybackController playerController;
    private final LuxeServices trackApi;
    private final FirebaseAnalytics analytics;
    private final EventBus eventBus;
    private final AuthManager authManager;
    private final OfflineManager localQueue;
    private final CoverPlaylist playlist;
    private final PlayerPreferences playbackPrefs;
    private final AutoDownloadStore playlistCache;
    private final Scheduler handler;

    /**
     * Holds the favourite, similar-songs and playlist requests; clear() on detach disposes them
     * but leaves the container usable for a later attach.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The share request is kept apart so that a new share can dispose just the previous one.
     */
    private  Disposable request;
    private TrackInfoView view;
    /**
     * Runs delayed on the scheduler, so it checks that a view is still attached before prompting.
     */
    private Runnable timeoutRunnable = () -> {
        if (view != null) {
            view.showLoadingPrompt();
        }
    };

    public TrackInfoPresenter(Track track, boolean showRemoveOption, CoverPlaylist playlist, PlaybackController playerController, LuxeServices trackApi, FirebaseAnalytics analytics, EventBus eventBus, AuthManager authManager, OfflineManager localQueue, PlayerPreferences playbackPrefs, AutoDownloadStore playlistCache, Scheduler handler) {
        this.track = track;
        this.playerController = playerController;
        this.trackApi = trackApi;
        this.analytics = analytics;
        this.eventBus = eventBus;
        this.authManager = authManager;
        this.showRemoveOption = showRemoveOption;
        this.localQueue = localQueue;
        this.playlist = playlist;
        this.playbackPrefs = playbackPrefs;
        this.playlistCache = playlistCache;
        this.handler = handler;
    }

    /**
     * On success the view switches to the sharing screen with the link; the subscriber calls the
     * view directly and relies on detach disposing this request first.
     */
    private void loadTrack(final Track track, int backendType) {
        startTimeout();
        request = trackApi.generateShareLink(backendType, track.getId())
                .compose(NetworkErrorTransformer.Companion.<String>getTransformer())
                .subscribe(link -> {
                    cancelTimeout();
                    view.shareTrack(link, track);
                }, error -> {
                    cancelTimeout();
                    view.showError(error.getLocalizedMessage());
                });
    }

    private int getSourceType() {
        // Podcast tracks map to -1 and every other track to -2; this is the first argument of the
        // offline store calls, where removeFromPlaylist passes a playlist id instead.
        return track.isPodcastTrack() ? -1 : -2;
    }

    private void cancelTimeout() {
        handler.cancel(timeoutRunnable);
    }

    private boolean isAvailableOffline() {
        // Cover tracks follow the cover auto-download preference, all others the podcast one.
        return track.isCoverTrack() ? playbackPrefs.isAutoDownloadCover() : playbackPrefs.isAutoDownloadPodcast();
    }

    private void addToFavourites() {
        startTimeout();
        // Sends a one-element id array together with the track's type.
        disposables.add(trackApi.favouriteTracks(new int[]{track.getId()}, track.getType())
                .compose(NetworkErrorTransformer.Companion.<com.google.gson.JsonElement>getTransformer())
                .subscribe(response -> {
                    cancelTimeout();
                    // Mutates the shared track so the player, the redrawn view and
                    // TrackRefreshEvent subscribers all see the new state; the offline copy is
                    // added only when the matching auto-download preference is on.
                    track.setFavourite(true);
                    playerController.setTrackFavourite(track, true);
                    view.showTrack(track, showRemoveOption);
                    eventBus.post(new TrackRefreshEvent(track));
                    if (isAvailableOffline()) {
                        localQueue.addToOffline(getSourceType(), track);
                    }
                }, error -> {
                    cancelTimeout();
                    view.showError(error.getLocalizedMessage());
                }));
    }

    private void removeFromFavourites() {
        startTimeout();
        disposables.add(trackApi.unfavouriteTracks(new int[]{track.getId()}, track.getType())
                .compose(NetworkErrorTransformer.Companion.<com.google.gson.JsonElement>getTransformer())
                .subscribe(response -> {
                    cancelTimeout();
                    // Mirrors addToFavourites, dropping the offline copy under the same preference
                    // check.
                    track.setFavourite(false);
                    playerController.setTrackFavourite(track, false);
                    view.showTrack(track, showRemoveOption);
                    eventBus.post(new TrackRefreshEvent(track));
                    if (isAvailableOffline()) {
                        localQueue.removeFromOffline(getSourceType(), track);
                    }
                }, error -> {
                    cancelTimeout();
                    view.showError(error.getLocalizedMessage());
                }));
    }

    private void startTimeout() {
        // Cancelling first keeps a single pending prompt: with two actions started one second
        // apart, the prompt shows two seconds after the second, at three seconds.
        handler.cancel(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, 2000L);
    }

    /**
     * Anonymous users are sent to login; anyone else closes the screen with the track for the
     * caller to add.
     */
    void addToPlaylist() {
        if (authManager.isAnonymous()) {
            view.showLogin();
        } else {
            view.finishWithAddedTrack(track);
        }
    }

    public void attach(TrackInfoView view) {
        this.view = view;
        // EventBus throws when an object registers twice, so attach and detach must alternate.
        eventBus.register(this);
        this.view.showTrack(track, showRemoveOption);
    }

    public void detach() {
        cancelTimeout();
        eventBus.unregister(this);
        if (request != null) {
            request.dispose();
        }
        disposables.clear();
        view = null;
    }

    /**
     * Operations the presenter calls on its view; TrackInfoFragment implements them.
     */
    interface TrackInfoView {
        void showError(String error);

        void showTrack(Track track, boolean showRemove);

        void showLogin();

        void finishWithShowId(int showID);

        void finishWithAddedTrack(Track track);

        void finishWithRemovedTrack(Track track);

        void close();

        void shareTrack(String link, Track track);

        void showLoadingPrompt();

    }

    void onBack() {
        view.close();
    }

    void share() {
        if (request != null) {
            request.dispose();
        }
        // The checks run in order, so a video that is also a cover track gets 6, and a track
        // matching none sends 0.
        int backendType = 0;
        if (track.isVideo()) {
            backendType = 6;
        } else if (track.isCoverTrack()) {
            backendType = 4;
        } else if (track.isPodcastTrack()) {
            backendType = 2;
        }
        loadTrack(track, backendType);
    }

    void openShow() {
        view.finishWithShowId(track.getShow_id());
    }

    void playSimilarSongs() {
        startTimeout();
        disposables.add(trackApi.getSimilarTracks(String.valueOf(track.getId()))
                .compose(NetworkErrorTransformer.Companion.<List<Track>>getTransformer())
                .subscribe(tracks -> {
                    cancelTimeout();
                    // A null or empty list queues nothing, but the screen still closes; otherwise
                    // playback starts from the first similar track.
                    if (tracks != null && !tracks.isEmpty()) {
                        QueueInfo config = new QueueInfo(9);
                        TrackPlaySource source = new TrackPlaySource(8, 0, 8, 0);
                        playerController.playQueue(tracks, tracks.get(0), config, source);
                    }
                    if (view != null) {
                        view.close();
                    }
                }, error -> {
                    cancelTimeout();
                    view.showError(error.getLocalizedMessage());
                }));
    }

    void removeFromPlaylist() {
        // Without a playlist this does nothing, not even the loading timer.
        if (playlist == null) {
            return;
        }
        startTimeout();
        disposables.add(trackApi.removeCoversPlaylistTracks(playlist.getId(), new int[]{track.getId()})
                .compose(NetworkErrorTransformer.Companion.<com.google.gson.JsonElement>getTransformer())
                .subscribe(response -> {
                    cancelTimeout();
                    // The offline copy is dropped only when that playlist is set to auto-download.
                    if (playlistCache.isAutoDownload(playlist.getId())) {
                        localQueue.removeFromOffline(playlist.getId(), track);
                    }
                    eventBus.post(new TrackRefreshEvent(track));
                    view.finishWithRemovedTrack(track);
                }, error -> {
                    cancelTimeout();
                    view.showError(error.getLocalizedMessage());
                }));
    }

    void toggleFavourite() {
        // Logged before the login check, so taps by anonymous users are counted too.
        analytics.logEvent("add_remove_track_from_info", null);
        if (authManager.isAnonymous()) {
            view.showLogin();
        } else {
            if (track.isFavourite()) {
                removeFromFavourites();
            } else {
                addToFavourites();
            }
        }
    }

    /**
     * Delivered on the main thread and only while attached; it can mark the track favourite but
     * never clears the flag, and contains relies on Track.equals to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTrackSubscriptions(RefreshTrackSubscriptionsEvent event) {
        if (view == null) {
            return;
        }
        // check favourite
        if (event.getUserFavoriteTracks().contains(track)) {
            track.setFavourite(true);
            view.showTrack(track, showRemoveOption);
        }
    }

}
