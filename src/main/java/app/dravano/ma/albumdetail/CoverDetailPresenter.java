/*
 * Drives an album detail screen: it holds one Album with its UI source type and id, loads the
 * album's tracks over the network, marks each with its download state and pushes results to an
 * attached CoverDetailView. attach shows the album, starts the track load and the current-track
 * refresh, then registers with the EventBus, the download tracker and the playback controller;
 * detach undoes all of that and clears pending requests. Every view call is guarded by a null
 * check, so results that arrive after detach are dropped.
 */
package app.dravano.ma.albumdetail;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.TrackDownloadInfo;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.Album;
import ma.dravano.model.event.RefreshTrackSubscriptionsEvent;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CoverDetailPresenter implements PlaybackController.PlaybackListener, DownloadTracker.TrackDownloadStateListener {

    private CoverDetailView view;
    private final Album album;
    private final int uiSourceType;
    private final int uiSourceId;
    private final LuxeServices luxeServices;
    private final PlaybackController playerManager;
    private final EventBus eventBus;
    private final DownloadTracker downloadTracker;
    private final FirebaseAnalytics analytics;
    /**
     * Holds the track-load subscription; cleared on detach so a late response is not delivered.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public CoverDetailPresenter(Album album,
                                int uiSourceType,
                                int uiSourceId,
                                LuxeServices luxeServices,
                                PlaybackController playerManager,
                                EventBus eventBus,
                                DownloadTracker downloadTracker,
                                FirebaseAnalytics analytics) {
        this.album = album;
        this.uiSourceType = uiSourceType;
        this.uiSourceId = uiSourceId;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.luxeServices = luxeServices;
        this.playerManager = playerManager;
        this.eventBus = eventBus;
        this.downloadTracker = downloadTracker;
        this.analytics = analytics;

        // The checks run after assignment, but a null argument still fails construction with an
        // exception naming the parameter.
        Intrinsics.checkParameterIsNotNull(album, "album");
        Intrinsics.checkParameterIsNotNull(luxeServices, "luxeServices");
        Intrinsics.checkParameterIsNotNull(playerManager, "playerManager");
        Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
        Intrinsics.checkParameterIsNotNull(downloadTracker, "downloadTracker");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
    }


    /**
     * Matches each track to a download info by both id and type, so equal ids of different track
     * types do not collide; the first match wins and unmatched tracks are left untouched. The work
     * is tracks times infos, e.g. 12 tracks against 40 infos is at most 480 comparisons.
     */
    private final void deliverTracks(List<? extends Track> tracks) {
        List<TrackDownloadInfo> downloadInfos = downloadTracker.getDownloadInfos();
        for (Track track : tracks) {
            for (TrackDownloadInfo info : downloadInfos) {
                if (info.trackId == track.getId() && info.trackType == track.getType()) {
                    track.setTrackDownloadInfo(info);
                    break;
                }
            }
        }

        if (view != null) {
            view.showTracks(tracks);
        }
    }

    private final void loadAlbumTracks() {
        // Passes 0 and the album's total track count as the range arguments so the whole album
        // comes back in one call; the subscription goes into disposables so detach can cancel it.
        disposables.add(luxeServices.getAlbumTracks(album.getId(), 0, album.getTotalTracks())
                .compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(new io.reactivex.functions.Consumer<List<? extends Track>>() {
                    @Override
                    public final void accept(List<? extends Track> response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        // An empty response is ignored, so the view keeps whatever it was showing;
                        // showEmptyState is not triggered from here.
                        if (!response.isEmpty()) {
                            deliverTracks(response);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
                        if (view != null) {
                            // The localized message may be null when the throwable carries no
                            // message.
                            view.showError(throwable.getLocalizedMessage());
                        }
                    }
                }));
    }

    private final void refreshCurrentTrack() {
        if (view != null) {
            view.showPlayingTrack(playerManager.getCurrentTrack());
        }
    }

    /**
     * The album header comes from the in-memory Album, so it is shown before the network load
     * returns.
     */
    private final void refreshAll() {
        if (view != null) {
            view.showAlbum(album);
        }
        loadAlbumTracks();
        refreshCurrentTrack();
    }

    public void detach() {
        downloadTracker.removeListener(this);
        eventBus.unregister(this);
        playerManager.removeListener(this);
        disposables.clear();
        view = null;
    }

    /**
     * Renders the current state through refreshAll before subscribing; pair every attach with a
     * detach so the three registrations are removed.
     */
    public void attach(CoverDetailView coverDetailView) {
        Intrinsics.checkParameterIsNotNull(coverDetailView, "view");
        view = coverDetailView;

        refreshAll();

        eventBus.register(this);
        downloadTracker.addListener(this);
        playerManager.addListener(this);
    }

    @Override
    public void onPositionUpdated() {
    }

    @Override
    public void onQueueChanged() {
        refreshCurrentTrack();
    }

    public final void onAlbumOptionsRequested() {
        if (view != null) {
            view.showAlbumOptions(album);
        }
    }

    public final void onTrackOptionsRequested(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        if (view != null) {
            view.showTrackOptions(track);
        }
    }

    public final void showLoadingView() {
        if (view != null) {
            view.showLoading();
        }
    }

    public final void playTracks(List<? extends Track> tracks, Track startingTrack) {
        analytics.logEvent("play_songs_from_album_detail", null);
        QueueInfo queueInfo = new QueueInfo(7);
        queueInfo.setAlbum(album);
        // The UI source type and id injected from the fragment arguments travel with the playback
        // request, together with the album id.
        TrackPlaySource trackPlaySource = new TrackPlaySource(uiSourceType, uiSourceId, 1, album.getId());
        playerManager.playQueue((List) tracks, startingTrack, queueInfo, trackPlaySource);
        // Re-reads the current track right after starting playback instead of waiting for a queue
        // callback.
        refreshCurrentTrack();
    }

    public final void onTrackClicked(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        if (view != null) {
            view.showTrackDetail(track);
        }
    }

    public final void showEmptyState() {
        if (view != null) {
            view.showEmptyState();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onTrackRefreshEvent(TrackRefreshEvent trackRefreshEvent) {
        Intrinsics.checkParameterIsNotNull(trackRefreshEvent, "trackRefreshEvent");
        if (view != null) {
            Track track = trackRefreshEvent.getTrack();
            Intrinsics.checkExpressionValueIsNotNull(track, "trackRefreshEvent.track");
            view.updateTrack(track);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onRefreshTrackSubscriptions(RefreshTrackSubscriptionsEvent refreshTracksEvent) {
        Intrinsics.checkParameterIsNotNull(refreshTracksEvent, "refreshTracksEvent");
        if (view != null) {
            view.showFavoriteTracks(refreshTracksEvent.getUserFavoriteTracks());
        }
    }

    @Override
    public void onDownloadStateChanged(TrackDownloadInfo trackDownloadInfo) {
        Intrinsics.checkParameterIsNotNull(trackDownloadInfo, "trackDownloadInfo");
        if (view != null) {
            view.showTrackDownloadInfo(trackDownloadInfo);
        }
    }

    /**
     * Implemented by the screen that renders the album; the presenter calls it only between attach
     * and detach.
     */
    public interface CoverDetailView {
        void showError(String message);

        void showEmptyState();

        void showLoading();

        void showAlbumOptions(Album album);

        void showTrackOptions(Track track);

        void showTracks(List<? extends Track> tracks);

        void showTrackDetail(Track track);

        void showTrackDownloadInfo(TrackDownloadInfo trackDownloadInfo);

        void showPlayingTrack(Track track);

        void showFavoriteTracks(List<? extends Track> tracks);

        void updateTrack(Track track);

        void showAlbum(Album album);
    }
}
