/*
 * Drives a user playlist screen. attach stores the view, starts loading tracks from the offline
 * and remote services, and registers with the event bus, download tracker and player; detachView
 * undoes all of this and drops in-flight requests. Loaded tracks live in a local list that the
 * user reorders, hides or removes, and savePlaylistOrder sends that list back as an ordered id
 * array. Beside it sits a list of at most ten suggested tracks, fetched remotely from the current
 * ids, which restoreTrack can add and playFromTrack queues after the playlist. Offline copies
 * follow the per-playlist auto-download preference, and every view call first checks that a view
 * is attached.
 */
package app.dravano.ma.ui.userplaylist.detail;

import app.dravano.ui.collection.TrackCollectionPresenter;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.TrackDownloadInfo;
import ma.dravano.model.UpdatePlaylistTrackRequest;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the user playlist detail screen.
 * <p>
 * Handles fetching of tracks, reordering of positions, removing of tracks and both downloading
 * the entire playlist and updating the download status when a track in the playlist is downloaded.
 */
public final class UserPlaylistDetailPresenter implements DownloadTracker.TrackDownloadStateListener,
        PlaybackController.PlaybackListener {

    /**
     * When true, attach switches straight to load-all mode, which clears suggestions and blocks
     * further suggestion fetches.
     */
    private final boolean loadAllOnAttach;
    private final DownloadTracker downloadTracker;
    private final EventBus eventBus;
    private final TrackCollectionPresenter.TrackCollectionNavigator tabScreenOpener;
    private final FirebaseAnalytics analytics;
    private final AutoDownloadStore offlinePreference;
    private final PlaybackController trackPlayer;
    private final CompositeDisposable disposables;
    /**
     * Both fields share one type: this one reaches the server, and offlineServices reads the
     * stored copy of the playlist.
     */
    private final LuxeServices remoteServices;
    private final LuxeServices offlineServices;
    private final OfflineManager offlineManager;
    private final int sourceTab;
    private final int sourcePage;
    /**
     * Tracks hidden by hideTrack and not yet restored; after a successful save their offline
     * copies are removed, and in load-all mode toggleOffline includes them.
     */
    private final List<Track> removedTracks;
    private CoverPlaylist playlist;
    /**
     * Local working copy of the playlist in display order; swaps and removals change it directly,
     * and savePlaylistOrder persists it.
     */
    private List<Track> tracks;
    /**
     * Suggested tracks not yet in the playlist, kept free of duplicates and filled to at most 10
     * by fetchMoreTracks.
     */
    private List<Track> pendingTracks;
    private AuthManager authManager;
    private PresenterView view;
    /**
     * While true, fetchMoreTracks returns early; loadAllTracks sets it and a successful
     * savePlaylistOrder clears it.
     */
    private boolean endReached;
    /**
     * Set by any emitted track list and cleared by a load error whose cause is an IOException;
     * while false, queues are built with hasMoreTracks set to false.
     */
    private boolean loaded;

    public UserPlaylistDetailPresenter(CoverPlaylist coverPlaylist,
                                LuxeServices luxeServices,
                                boolean loadAllOnAttach,
                                int sourceTab,
                                int sourcePage,
                                LuxeServices offlineLuxeService,
                                PlaybackController trackPlayerManager,
                                DownloadTracker downloadTracker,
                                OfflineManager offlineManager,
                                EventBus eventBus,
                                AuthManager authManager,
                                TrackCollectionPresenter.TrackCollectionNavigator tabScreenOpener,
                                FirebaseAnalytics analytics,
                                AutoDownloadStore offlinePreference) {
        playlist = coverPlaylist;
        this.remoteServices = luxeServices;
        this.loadAllOnAttach = loadAllOnAttach;
        this.sourceTab = sourceTab;
        this.sourcePage = sourcePage;
        this.offlineServices = offlineLuxeService;
        this.trackPlayer = trackPlayerManager;
        this.downloadTracker = downloadTracker;
        this.offlineManager = offlineManager;
        this.eventBus = eventBus;
        this.authManager = authManager;
        this.tabScreenOpener = tabScreenOpener;
        this.analytics = analytics;
        this.offlinePreference = offlinePreference;
        disposables = new CompositeDisposable();
        removedTracks = new ArrayList<>();
        tracks = new ArrayList<>();
        pendingTracks = new ArrayList<>();
    }

    /**
     * Builds the comma-separated id string for the similar-tracks request, e.g. ids 4, 9 and 12
     * give "4,9,12"; an empty list gives an empty string.
     */
    private String joinTrackIds(List<? extends Track> tracks) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (Track track : tracks) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(track.id);
            i++;
        }
        return builder.toString();
    }

    /**
     * Keeps list order, so the array sent by savePlaylistOrder reflects every swap made since
     * loading.
     */
    private int[] toTrackIdArray(List<? extends Track> tracks) {
        int[] ids = new int[tracks.size()];
        for (int i = 0; i < tracks.size(); i++) {
            ids[i] = tracks.get(i).getId();
        }
        return ids;
    }

    /**
     * Each track gets the first download record that matches both its id and its type. The list is
     * then copied, so later swaps and removals change only the presenter's own list. The count
     * must be computed after this.tracks is assigned, because countDownloadedTracks reads the
     * field. When auto-download is on, the offline copy is synced to the new list.
     */
    private void replaceTracks(List<? extends Track> tracks) {
        List<TrackDownloadInfo> downloadInfos = downloadTracker.getDownloadInfos();
        for (Track track : tracks) {
            for (TrackDownloadInfo info : downloadInfos) {
                if (info.trackId == track.getId() && info.trackType == track.getType()) {
                    track.setTrackDownloadInfo(info);
                    break;
                }
            }
        }
        this.tracks = new ArrayList<>(tracks);
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showTracks(this.tracks);
        }

        currentView = view;
        if (currentView != null) {
            currentView.showTrackCount(isPlaylistDownloaded(), countDownloadedTracks(), this.tracks.size());
        }
        if (isPlaylistDownloaded()) {
            offlineManager.syncTrack(playlist.getId(), this.tracks);
        }
    }

    /**
     * Counts only tracks that have a download record marked downloaded; tracks with no record
     * count as not downloaded.
     */
    private int countDownloadedTracks() {
        int count = 0;
        for (Track track : tracks) {
            if (track.hasDownloadInfo() && track.getTrackDownloadInfo().isDownloaded()) {
                count++;
            }
        }
        return count;
    }

    private boolean isPlaylistDownloaded() {
        return offlinePreference.isAutoDownload(playlist.getId());
    }

    // Collects up to 10 suggested tracks based on the tracks already in the playlist
    private void fetchMoreTracks() {
        // The check is strictly greater than 10, so at exactly 10 a request is still sent, but the
        // loop below adds nothing to the list.
        if (tracks.isEmpty() || endReached || pendingTracks.size() > 10) {
            return;
        }
        String trackIds = joinTrackIds(tracks);
        disposables.add(remoteServices.getSimilarTracks(trackIds)
                .compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(new Consumer<List<? extends Track>>() {
                    @Override
                    public void accept(List<? extends Track> tracks) {
                        // The limit is checked per item, so with 8 pending and 5 new results only
                        // the first 2 unseen tracks are added.
                        for (Track track : tracks) {
                            boolean underLimit = pendingTracks.size() < 10;
                            if (!pendingTracks.contains(track) && underLimit) {
                                pendingTracks.add(track);
                            }
                        }
                        PresenterView currentView = view;
                        if (currentView != null) {
                            currentView.showMoreTracks(pendingTracks);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors whose cause is an IOException are dropped without any message;
                        // all other errors reach the view.
                        if (throwable.getCause() instanceof IOException) {
                            return;
                        }
                        PresenterView currentView = view;
                        if (currentView != null) {
                            currentView.showError(throwable.getLocalizedMessage());
                        }
                    }
                }));
    }

    // Combines the offline copy of the playlist with the remote one; offline errors are not reported
    private void fetchTracks() {
        // An offline failure becomes an empty completion, so only a failure of the remote request
        // can fail the merged stream.
        Observable<List<Track>> offlineTracks = offlineServices.getUserCoversPlaylistTracks(playlist.getId())
                .onErrorResumeNext(EmptyErrorFunction.INSTANCE);
        // merge emits each source's list as it arrives, so tracks may be replaced twice, once from
        // each source, in whichever order they finish.
        disposables.add(Observable.merge(Arrays.asList(
                offlineTracks,
                remoteServices.getUserCoversPlaylistTracks(playlist.getId())))
                .compose(NetworkErrorTransformer.Companion.getTransformer())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        fetchMoreTracks();
                    }
                })
                .subscribe(new Consumer<List<? extends Track>>() {
                    @Override
                    public void accept(List<? extends Track> tracks) {
                        loaded = true;
                        // An empty list still goes through replaceTracks, so the count display
                        // shows zero and the offline sync still runs.
                        if (tracks.isEmpty()) {
                            PresenterView currentView = view;
                            if (currentView != null) {
                                currentView.showNoResults();
                            }
                        } else {
                            PresenterView currentView = view;
                            if (currentView != null) {
                                currentView.showContent();
                            }
                        }
                        replaceTracks(tracks);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable.getCause() instanceof IOException) {
                            loaded = false;
                            return;
                        }
                        PresenterView currentView = view;
                        if (currentView != null) {
                            currentView.showError(throwable.getLocalizedMessage());
                        }
                    }
                }));
    }

    /**
     * Passes the player's current track to the view.
     */
    private void refreshPlayingState() {
        PresenterView currentView = view;
        if (currentView != null && currentView != null) {
            currentView.showTrackDownloaded(trackPlayer.getCurrentTrack());
        }
    }

    private void refreshHeader() {
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showPlaylistInfo(playlist, isPlaylistDownloaded());
        }
    }

    public final void openCollection() {
        tabScreenOpener.openSongsTab();
    }

    /**
     * A value of -1 on either side is ignored; any other out-of-range index makes Collections.swap
     * throw. The change stays local until savePlaylistOrder.
     */
    public final void swapTracks(int offsetFrom, int offsetTo) {
        if (offsetFrom == -1 || offsetTo == -1) {
            return;
        }
        Collections.swap(tracks, offsetFrom, offsetTo);
    }

    /**
     * The view is stored first so that the header refresh and any fetch results can reach it.
     * Listeners are registered only after the fetch has been started.
     */
    public void attach(PresenterView view) {
        this.view = view;
        playlist.setUsername(authManager.getUser().getUsername());
        refreshHeader();
        fetchTracks();
        refreshPlayingState();
        eventBus.register(this);
        // detachView removes these three registrations, so each attach must be matched by one
        // detachView.
        downloadTracker.addListener(this);
        trackPlayer.addListener(this);
        if (loadAllOnAttach) {
            // Sets endReached, which makes the suggestion fetch that runs after loading return
            // without a request.
            loadAllTracks();
        }
    }

    public final void onTrackSelected(Track track) {
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showTrack(track);
        }
    }

    public final void onTrackAction(Track track, boolean isSubscribed) {
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showTrackOptions(track, playlist, isSubscribed);
        }
    }

    @Override
    public void onDownloadStateChanged(TrackDownloadInfo trackDownloadInfo) {
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showDownloadInfo(trackDownloadInfo);
        }
        currentView = view;
        if (currentView != null) {
            currentView.showTrackCount(isPlaylistDownloaded(), countDownloadedTracks(), tracks.size());
        }
    }

    public final void detachViewListeners() {
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showLoading();
        }
    }

    /**
     * Sends this single id to the server. On success the track leaves the suggestions and is
     * appended at the end of the local list. It also leaves removedTracks, so a later save does
     * not delete its offline copy. The view is told of both the removal and the addition, and
     * suggestions are fetched again to refill the freed slot.
     */
    public final void restoreTrack(final Track track) {
        disposables.add(remoteServices.addCoversPlaylistTracks(playlist.getId(), new int[]{track.id}, false)
                .compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement addTrackResponse) {
                        pendingTracks.remove(track);
                        tracks.add(track);
                        removedTracks.remove(track);
                        if (offlinePreference.isAutoDownload(playlist.getId())) {
                            offlineManager.addToOffline(playlist.getId(), track);
                        }
                        // The download record is looked up by id only, unlike replaceTracks, which
                        // also matches the type.
                        track.trackDownloadInfo = downloadTracker.findByTrackId(track.id);
                        PresenterView currentView = view;
                        if (currentView != null) {
                            currentView.showTrackRemoved(track);
                        }
                        currentView = view;
                        if (currentView != null) {
                            currentView.showTrackAdded(track);
                        }
                        fetchMoreTracks();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PresenterView currentView = view;
                        if (currentView != null) {
                            currentView.showError(throwable.getLocalizedMessage());
                        }
                    }
                }));
    }

    /**
     * clear, unlike dispose, keeps the CompositeDisposable usable, so the presenter can be
     * attached again. Nulling the view makes late callbacks skip all view calls.
     */
    public void detachView() {
        downloadTracker.removeListener(this);
        eventBus.unregister(this);
        trackPlayer.removeListener(this);
        disposables.clear();
        view = null;
    }

    /**
     * Only local: the server learns of the removal when savePlaylistOrder sends the remaining ids,
     * and the entry in removedTracks lets that save drop the offline copy.
     */
    public final void hideTrack(Track track) {
        removedTracks.add(track);
        tracks.remove(track);
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showTrackRemovedFromList(track);
        }
    }

    /**
     * Empties the suggestions and sets endReached, so fetchMoreTracks makes no requests until a
     * successful save resets it.
     */
    public final void loadAllTracks() {
        pendingTracks.clear();
        endReached = true;
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.setLoadAllEnabled(true);
        }
    }

    /**
     * The queue holds the playlist tracks followed by the current suggestions, and the old queue
     * is cleared before the new one is played.
     */
    public final void playFromTrack(Track selectedTrack) {
        analytics.logEvent("play_songs_from_user_playlist", null);
        ArrayList<Track> tracks = new ArrayList<>();
        tracks.addAll(this.tracks);
        tracks.addAll(pendingTracks);

        trackPlayer.clearQueue();

        QueueInfo queueInfo = new QueueInfo(8);
        queueInfo.setPlaylist(playlist);
        if (!loaded) {
            queueInfo.setHasMoreTracks(false);
        }

        TrackPlaySource trackPlaySource = new TrackPlaySource(sourcePage, sourceTab,
                3, playlist.getId());
        trackPlayer.playQueue(tracks, selectedTrack, queueInfo, trackPlaySource);
        refreshPlayingState();
    }

    @Override
    public void onQueueChanged() {
        refreshPlayingState();
    }

    /**
     * Unlike hideTrack, the track is not recorded in removedTracks, so a later save leaves its
     * offline copy alone. Suggestions are refetched because they depend on the remaining ids.
     */
    public final void removeTrackFromPlaylist(Track track) {
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showTrackRemovedFromList(track);
        }
        tracks.remove(track);
        fetchMoreTracks();
    }

    @Override
    public void onPositionUpdated() {
    }

    public final void showPlaceholder() {
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showLoading();
        }
    }

    /**
     * The request carries the full ordered id list of the local tracks, so the server takes both
     * the new order and any removals in one call.
     */
    public final void savePlaylistOrder() {
        disposables.add(remoteServices.updateCoversPlaylistTracks(playlist.getId(), new UpdatePlaylistTrackRequest(toTrackIdArray(tracks)))
                .compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement addTrackResponse) {
                        // Offline copies of hidden tracks are dropped only after the server has
                        // accepted the new list.
                        if (isPlaylistDownloaded()) {
                            offlineManager.removeFromOfflineTracks(playlist.getId(), removedTracks);
                        }
                        if (tracks.isEmpty()) {
                            PresenterView currentView = view;
                            if (currentView != null) {
                                currentView.showNoResults();
                            }
                        } else {
                            PresenterView currentView = view;
                            if (currentView != null) {
                                currentView.showContent();
                            }
                        }
                        // Leaving load-all mode here lets the fetchMoreTracks call below request
                        // new suggestions.
                        endReached = false;

                        PresenterView currentView = view;
                        if (currentView != null) {
                            currentView.setLoadAllEnabled(false);
                        }
                        currentView = view;
                        if (currentView != null) {
                            currentView.showTracks(tracks);
                        }
                        fetchMoreTracks();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PresenterView currentView = view;
                        if (currentView != null) {
                            currentView.showError(throwable.getLocalizedMessage());
                        }
                    }
                }));
    }

    public final void openPlaylistDetail() {
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showPlaylistDetails(playlist);
        }
    }

    /**
     * Unlike playFromTrack, this queues only the playlist tracks, without suggestions, and does
     * not clear the queue first.
     */
    public final void playAll() {
        QueueInfo queueInfo = new QueueInfo(8);
        queueInfo.setPlaylist(playlist);
        if (!loaded) {
            queueInfo.setHasMoreTracks(false);
        }

        TrackPlaySource trackPlaySource = new TrackPlaySource(sourcePage, sourceTab,
                3, playlist.getId());
        trackPlayer.setQueue(tracks, queueInfo, trackPlaySource);
    }

    public final void sharePlaylist() {
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showShareSheet(playlist);
        }
    }

    public final void showOfflineTip() {
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showEmptyState();
        }
    }

    public final void showNoTracks() {
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showNoResults();
        }
    }

    /**
     * The preference is read before it is flipped, so the tracks are removed from offline when it
     * was on and added when it was off. Hidden tracks are included only in load-all mode.
     */
    public final void toggleOffline() {
        List<Track> currentTracks = new ArrayList<>(tracks);
        if (endReached) {
            currentTracks.addAll(removedTracks);
        }

        if (isPlaylistDownloaded()) {
            offlinePreference.removeAutoDownload(playlist.getId());
            offlineManager.removeFromOfflineTracks(playlist.getId(), currentTracks);
        } else {
            offlinePreference.addAutoDownload(playlist.getId());
            offlineManager.addToOfflineTracks(playlist.getId(), currentTracks);
        }
    }

    public final void updateOfflineStatus() {
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.showOfflineState(isPlaylistDownloaded());
        }
    }

    /**
     * Handles any CoverPlaylist posted on the bus without comparing ids, and copies only the image
     * URL and subscription flag, so the held playlist keeps its id and username.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshCoverPlaylist(CoverPlaylist coverPlaylist) {
        playlist.setImageUrl(coverPlaylist.getImageUrl());
        playlist.setIsSubscribed(coverPlaylist.isSubscribed());
        PresenterView currentView = view;
        if (currentView != null) {
            currentView.onCoverRefreshed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTrackRefreshEvent(TrackRefreshEvent trackRefreshEvent) {
        PresenterView currentView = view;

        if (currentView != null) {
            Track track = trackRefreshEvent.getTrack();
            currentView.showTrackUpdated(track);
        }
    }

    /**
     * Screen contract used by the presenter; every call is made only while a view is attached, on
     * whatever thread the calling callback runs.
     */
    public interface PresenterView {
        void showTracks(List<? extends Track> tracks);

        void showDownloadInfo(TrackDownloadInfo trackDownloadInfo);

        void showTrackCount(boolean playlistDownloaded, int downloadedTracks, int totalTracks);

        void showLoading();

        void showMoreTracks(List<? extends Track> tracks);

        void showError(String message);

        void showTrack(Track track);

        void showTrackOptions(Track track, CoverPlaylist coverPlaylist, boolean ownProfile);

        void showPlaylistInfo(CoverPlaylist coverPlaylist, boolean isDownloaded);

        void showPlaylistDetails(CoverPlaylist coverPlaylist);

        void showOfflineState(boolean isDownloaded);

        void showNoResults();

        void showTrackRemovedFromList(Track track);

        void showTrackAdded(Track track);

        void setLoadAllEnabled(boolean enabled);

        void showEmptyState();

        void showShareSheet(CoverPlaylist coverPlaylist);

        void showContent();

        void showTrackRemoved(Track track);

        void showTrackUpdated(Track track);

        void onCoverRefreshed();

        void showTrackDownloaded(Track track);
    }
}
