/*
 * Drives the podcast show screen. While a view is attached, it shows the show, pages its tracks
 * from the API 30 at a time, tags audio tracks with their download state, and mirrors playback,
 * download and event-bus updates onto the view. If no show model was passed in, attach() fetches
 * it by showId first; refreshView() then goes on to the tracks. detach() unregisters the
 * listeners, cancels pending requests and drops the view. endReached and loadedCount together gate
 * paging.
 */
package app.dravano.ma.ui.podcast.show;

import app.dravano.ma.ui.feed.FeedPresenter;
import app.dravano.ma.ui.podcast.PodcastHomePresenter;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.model.TrackDownloadInfo;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.event.RefreshTrackSubscriptionsEvent;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.rest.LuxeServices;

import io.reactivex.disposables.CompositeDisposable;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PodcastShowPresenter implements PlaybackController.PlaybackListener, DownloadTracker.TrackDownloadStateListener {
    private final LuxeServices api;
    private final FirebaseAnalytics analytics;
    private final int uiSourceId;
    private final int uiSourceType;
    private final int showId;
    private final PlaybackController player;
    private RadioShow show;
    private final PodcastHomePresenter.PodcastHomeNavigator podcastHomeNavigator;
    private final DownloadTracker downloadManager;
    private final FeedPresenter.FeedNavigator feedNavigator;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final VideoPlaybackManager videoPlayerManager;
    private final EventBus eventBus;
    private PodcastShowView view;
    /**
     * Starting at true makes reloadTracks() do nothing until a page has loaded. A non-empty page
     * or a failed request sets it false, which allows the next request.
     */
    private boolean endReached = true;
    /**
     * Offset for the next page request. It grows by each page's size, and 0 means the first page
     * has not arrived yet, which refreshView() uses to trigger the initial load.
     */
    private int loadedCount = 0;


    PodcastShowPresenter(LuxeServices api, RadioShow show, int uiSourceId, int uiSourceType, PlaybackController player, final int showId, final PodcastHomePresenter.PodcastHomeNavigator podcastHomeNavigator, final FirebaseAnalytics analytics, final DownloadTracker downloadManager, final FeedPresenter.FeedNavigator feedNavigator, final VideoPlaybackManager videoPlayerManager, final EventBus eventBus) {
        this.api = api;
        this.show = show;
        this.uiSourceId = uiSourceId;
        this.uiSourceType = uiSourceType;
        this.player = player;
        this.showId = showId;
        this.podcastHomeNavigator = podcastHomeNavigator;
        this.analytics = analytics;
        this.downloadManager = downloadManager;
        this.feedNavigator = feedNavigator;
        this.videoPlayerManager = videoPlayerManager;
        this.eventBus = eventBus;
    }

    /**
     * Links each audio track to the tracker entry with the same id, then hands the whole batch to
     * the view. If the tracker has entries but none matches, the track ends with null; with an
     * empty list, the track's info is left as it was. Non-audio tracks are not touched.
     */
    private void attachDownloadInfo(List<Track> tracks) {
        List<TrackDownloadInfo> downloads = downloadManager.getDownloadInfos();
        for (Track track : tracks) {
            if (track.isAudio()) {
                for (TrackDownloadInfo info : downloads) {
                    if (info.trackId == track.getId()) {
                        track.setTrackDownloadInfo(info);
                        break;
                    }
                    track.setTrackDownloadInfo(null);
                }
            }
        }
        view.updateTracks(tracks);
    }


    /**
     * Fetches the next page of up to 30 tracks for the current show, starting at loadedCount, so
     * show must be non-null by now.
     */
    private void loadTracks() {
        if(view==null){return;}

        // Only follow-up pages show the paging spinner; the first page (loadedCount 0) loads
        // without it.
        if (loadedCount != 0) {
            view.showPagingLoading();
        }
        // Example: after two full pages loadedCount is 60, so this asks for offset 60 with limit
        // 30.
        disposables.add(api.getPodcastTracks(show.getId(), loadedCount, 30)
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe(tracks -> {
                    if (view == null) { // view was detached while loading
                        return;
                    }
                    // An empty page marks the end so reloadTracks() stops asking. For example,
                    // after 45 tracks a request at offset 45 that returns nothing sets endReached
                    // true.
                    if (tracks.isEmpty()) {
                        endReached = true;
                    } else {
                        endReached = false;
                        loadedCount += tracks.size();
                        attachDownloadInfo(tracks);
                    }
                    view.hidePagingLoading();
                }, throwable -> {
                    // loadedCount is unchanged on failure, so clearing endReached lets the next
                    // reloadTracks() retry the same offset.
                    endReached = false;
                    view.hidePagingLoading();
                    view.showError(throwable.getLocalizedMessage());
                }));
    }

    /**
     * Fetches the show by showId when none was passed in. On success it stores the show and reruns
     * refreshView(), which then displays it and loads its first page.
     */
    private void loadShow() {
        disposables.add(api.getShow(showId)
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe(show -> {
                    this.show = show;
                    refreshView();
                }, throwable -> {
                    view.showError(throwable.getLocalizedMessage());
                })
        );
    }

    private void updatePlaybackState() {
        if (view != null) {
            view.showTrackDetails(player.getCurrentTrack());
        }
    }

    /**
     * Picks what the view needs. It does nothing without a view and fetches the show when the
     * model is missing. Otherwise it shows the playing track, requests the first page if none has
     * loaded, and renders the show header.
     */
    private void refreshView() {
        if (view == null) {
            return;
        } else if (show == null) {
            loadShow();
        } else {
            updatePlaybackState();
            if (loadedCount == 0) {
                loadTracks();
            }
            view.showShow(show);
        }

    }

    /**
     * Undoes attach() by unregistering from the bus, the tracker and the player. Because clear()
     * leaves the composite usable, the presenter can be attached again later.
     */
    public void detach() {
        eventBus.unregister(this);
        downloadManager.removeListener(this);
        player.removeListener(this);
        disposables.clear();
        view = null;
    }

    /**
     * Stores the view. When there is a show or a non-zero id, it refreshes the view and subscribes
     * to the bus, the download tracker and the player. With neither, the view stays set but
     * nothing loads and no listener is registered.
     */
    public void attach(PodcastShowView showView) {
        this.view = showView;
        if (show == null && showId == 0) {
            return;
        }
        refreshView();

        eventBus.register(this);
        downloadManager.addListener(this);
        player.addListener(this);
    }

    public void selectTab(int tab) {
        podcastHomeNavigator.openTab(tab);
    }

    /**
     * Logs the play event, then starts the given queue at track with a play source built from this
     * screen's UI source type and id plus the show id. show must be non-null here. Afterwards it
     * refreshes the playing-track details on the view.
     */
    public void playFromShow(List<Track> tracks, Track track) {
        analytics.logEvent("play_podcast_from_show_screen",null);
        TrackPlaySource source = new TrackPlaySource(uiSourceType, uiSourceId, 9, show.getId());
        player.playQueue(tracks, track, new QueueInfo(1), source);
        updatePlaybackState();
    }

    public void openTrackInfo(Track track) {
        if (view == null) {return;}
        analytics.logEvent("open_info_from_show_screen",null);
        view.openTrackInfo(track);
    }

    @Override
    public void onPositionUpdated() {

    }

    /**
     * A queue change can change the current track, so the view's playing-track details are
     * redrawn.
     */
    @Override
    public void onQueueChanged() {
        updatePlaybackState();
    }

    /**
     * Forwards each download state change straight to the view. The listener is registered only
     * between attach() and detach().
     */
    @Override
    public void onDownloadStateChanged(TrackDownloadInfo downloadInfo) {
        view.updateDownloadInfo(downloadInfo);
    }


    /**
     * Requests the next page unless paging is closed. Setting endReached true before the call
     * blocks repeat requests while this one is in flight; the result then reopens paging or
     * confirms the end.
     */
    void reloadTracks() {
        if (!endReached) {
            endReached = true;
            loadTracks();
        }
    }

    /**
     * Hands the list and the starting track to the video playback manager, with 0 as the third
     * argument, then opens the player screen through the feed navigator.
     */
    void playTracksInQueue(List<Track> tracks, Track track) {
        videoPlayerManager.setQueue(tracks, track, 0);
        feedNavigator.openPlayer();
    }

    public void showTrackMenu(Track track) {
        if (view != null) {
            view.showTrackMenu(track);
        }
    }

    public void showLoading() {
        view.displayLoading();
    }

    void shareTrack(Track track) {
        if (view == null) {return;}
        view.shareTrack(track);
    }

    public void shareShow() {
        if (show != null) {
            view.shareShow(show);
        }
    }

    void hideLoading() {
        view.hideLoading();
    }


    /**
     * While registered, EventBus delivers this on the main thread, and it pushes the user's
     * favourite tracks to the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTrackSubscriptions(RefreshTrackSubscriptionsEvent event) {
        if (view != null) {
            view.showFavoriteTracks(event.getUserFavoriteTracks());
        }
    }

    /**
     * Redraws a single track when an event reports it changed elsewhere in the app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrackRefreshEvent(TrackRefreshEvent event) {
        if (view != null) {
            view.refreshTrack(event.getTrack());
        }
    }

    /**
     * Screen callbacks that the presenter drives. It calls them only between attach() and
     * detach().
     */
    interface PodcastShowView {
        void showTrackDetails(Track playing);

        void updateTracks(List<Track> tracks);

        void showPagingLoading();

        void displayLoading();

        void hidePagingLoading();

        void refreshTrack(Track track);

        void shareShow(RadioShow show);

        void updateDownloadInfo(TrackDownloadInfo downloadInfo);

        void showError(String error);

        void hideLoading();

        void showTrackMenu(Track track);

        void showFavoriteTracks(List<Track> tracks);

        void openTrackInfo(Track track);

        void shareTrack(Track track);

        void showShow(RadioShow show);
    }
}
