package app.dravano.ma.ui.feed;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dravano.mobile.config.feed.FeedRepository;
import app.dravano.mobile.config.feed.FeedResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import ma.dravano.model.Feed;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.advertisement.AdvertisementSetting;
import ma.dravano.model.analytics.AdvertisementAnalytics;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.Album;
import ma.dravano.model.event.RefreshTrackSubscriptionsEvent;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.player.advertisement.AdvertisementEvent;
import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.advertisement.ShuffledAdQueue;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.shows.ShowRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The feed tab: pages of feed items (podcast episodes, podcast videos, cover playlists, albums)
 * under the radio show on air, from {@link FeedRepository}, with the feed's ads between them; a tap
 * opens what the item names or plays its tracks; the playing track, favourites and the show on air
 * follow the players, the event bus and the show schedule.
 */
public class FeedPresenter implements PlaybackController.PlaybackListener {

    /** Screens the feed opens (the dashboard). */
    public interface FeedNavigator {
        /** Opens the big player on what was just queued. */
        void openPlayer();

        /** Opens the live radio player (the show on air was tapped). */
        void openRadioPlayer();

        void openPodcastShowById(int id, int sourceOrdinal, int sourceId);

        void openCoverTracksById(int id, boolean autoPlay);

        void openAlbum(Album album);

        /** Opens a tapped ad by its CTA type. */
        void onAdClick(Advertisement advertisement);
    }

    /**
     * What the feed shows. Every call comes on the main thread, and only while the view is
     * attached.
     */
    public interface FeedView {
        /** The first page: replaces what is listed, with the show on air (may be null) on top. */
        void showFeeds(RadioShow currentShow, List<Feed> feeds);

        /** A further page, added at the end. */
        void addFeeds(List<Feed> feeds);

        void showLoading();

        void hideLoading();

        void showError(String message);

        void showTrackMenu(Track track);

        void setAdvertisements(ShuffledAdQueue adQueue, AdvertisementSetting adSettings);

        void setSelectedTrack(Track track);

        void updateTrack(Track track);

        void updateFavourites(List<Track> tracks);

        void updateCurrentShow(RadioShow show);
    }

    /** Source type the feed's plays are counted under (the feed is the dashboard's tab 1). */
    static final int FEED_SOURCE = 1;

    /**
     * The CompositeDisposables hold work in two groups. disposables lives as long as the view is
     * attached. feedDisposables holds only page loads, so a refresh can drop them alone.
     */
    private final FeedRepository feedRepository;
    private final PlaybackController playbackController;
    private final FeedNavigator navigator;
    private final FirebaseAnalytics analytics;
    private final VideoPlaybackManager videoPlaybackManager;
    private final AdvertisementRepository advertisementRepository;
    private final AnalyticsManager analyticsManager;
    private final EventBus eventBus;
    private final ShowRepository showRepository;
    private final int refreshIntervalSeconds;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CompositeDisposable feedDisposables = new CompositeDisposable();

    private FeedView view;
    /**
     * loadedCount is the number of feed items listed, and it is the skip for the next page. Two
     * pages of 10 and 8 give skip 18.
     */
    private int loadedCount;
    private boolean loading;
    private boolean endReached;

    public FeedPresenter(FeedRepository feedRepository, PlaybackController playbackController,
                         FeedNavigator navigator, FirebaseAnalytics analytics, VideoPlaybackManager videoPlaybackManager,
                         AdvertisementRepository advertisementRepository, AnalyticsManager analyticsManager,
                         EventBus eventBus, ShowRepository showRepository, int refreshIntervalSeconds) {
        this.feedRepository = feedRepository;
        this.playbackController = playbackController;
        this.navigator = navigator;
        this.analytics = analytics;
        this.videoPlaybackManager = videoPlaybackManager;
        this.advertisementRepository = advertisementRepository;
        this.analyticsManager = analyticsManager;
        this.eventBus = eventBus;
        this.showRepository = showRepository;
        this.refreshIntervalSeconds = refreshIntervalSeconds;
    }

    /**
     * The view is set before anything can call back into it. The ads and the playing track are
     * pushed here once, because the bus and the player report only later changes.
     */
    public void attachView(FeedView view) {
        this.view = view;
        eventBus.register(this);
        playbackController.addListener(this);
        refresh();
        onAdvertisementsChanged(AdvertisementEvent.CHANGED);
        onQueueChanged();
        // The show on air, read again from the schedule every refresh interval.
        disposables.add(Observable.interval(refreshIntervalSeconds, refreshIntervalSeconds, TimeUnit.SECONDS)
                .flatMap(tick -> showRepository.observeCurrentShow())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(show -> {
                    if (view != null) {
                        view.updateCurrentShow(show);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showError(throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Clearing both groups drops a page still loading, so nothing reaches a detached view. The
     * next attach loads the first page again.
     */
    public void detachView() {
        eventBus.unregister(this);
        playbackController.removeListener(this);
        disposables.clear();
        feedDisposables.clear();
        loading = false;
        view = null;
    }

    /** Loads the first page again. */
    public void refresh() {
        // Dropping the earlier loads keeps an older page from landing after the new first page.
        feedDisposables.clear();
        loadedCount = 0;
        endReached = false;
        loading = false;
        load(0);
    }

    /** Loads the next page, unless one is loading or the last page was empty. */
    public void loadMore() {
        // loadedCount > 0 also blocks paging after an empty first page, until the next refresh.
        if (!loading && !endReached && loadedCount > 0) {
            load(loadedCount);
        }
    }

    private void load(final int skip) {
        // Only the first page shows the loading state; further pages load quietly at the end of
        // the list.
        loading = true;
        if (view != null && skip == 0) {
            view.showLoading();
        }
        feedDisposables.add(feedRepository.getFeed(skip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onFeed(skip, response), this::onError));
    }

    private void onFeed(int skip, FeedResponse response) {
        loading = false;
        List<Feed> feeds = response.getFeedInfo() != null ? response.getFeedInfo().getFeeds() : null;
        // Only an empty later page ends paging. An empty first page lists nothing and leaves
        // paging to loadedCount.
        if (feeds == null || feeds.isEmpty()) {
            endReached = skip > 0;
        }
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (skip == 0) {
            // The first page resets the count; a null list is shown as empty.
            loadedCount = feeds == null ? 0 : feeds.size();
            view.showFeeds(response.getRadioShow(), feeds == null ? java.util.Collections.emptyList() : feeds);
        } else if (feeds != null && !feeds.isEmpty()) {
            loadedCount += feeds.size();
            view.addFeeds(feeds);
        }
    }

    private void onError(Throwable throwable) {
        loading = false;
        if (view != null) {
            view.hideLoading();
            view.showError(throwable.getLocalizedMessage());
        }
    }

    public void onShowClicked() {
        analytics.logEvent("feed_open_radio", null);
        navigator.openRadioPlayer();
    }

    /** Opens what a feed item names: the podcast show, the cover playlist or the album. */
    public void onFeedClicked(Feed feed) {
        // An item whose type has no target object set does nothing on a tap.
        if ((feed.isPodcastAudio() || feed.isPodcastVideo()) && feed.getPodcastShow() != null) {
            // The feed source and the item id go along so the show's plays are counted under the
            // feed.
            navigator.openPodcastShowById(feed.getPodcastShow().getId(), FEED_SOURCE, feed.getId());
        } else if (feed.isCover() && feed.getCoverPlaylist() != null) {
            navigator.openCoverTracksById(feed.getCoverPlaylist().getId(), false);
        } else if (feed.isAlbum() && feed.getAlbum() != null) {
            navigator.openAlbum(feed.getAlbum());
        }
    }

    /** Plays a feed item's tracks from the one tapped and opens the player. */
    public void onTrackClicked(Feed feed, Track track, List<Track> tracks) {
        // hasMoreTracks false: the queue is the given tracks only.
        QueueInfo queueInfo = new QueueInfo(feed.isCover() ? 5 : 1);
        queueInfo.setHasMoreTracks(false);
        // The play is counted under the feed, both as the source and as the list the track came
        // from, with the item id for each.
        playbackController.playQueue(tracks, track, queueInfo,
                new TrackPlaySource(FEED_SOURCE, feed.getId(), FEED_SOURCE, feed.getId()));
        analytics.logEvent("feed_play_track", null);
        navigator.openPlayer();
    }

    public void onTrackMore(Track track) {
        if (view != null) {
            view.showTrackMenu(track);
        }
    }

    /** Plays a feed video from where its row left it, in the video player, and opens the player. */
    public void onTrackPlay(Track video, int position) {
        // The video is queued alone and starts at the position its row reached, in seconds.
        videoPlaybackManager.setQueue(Collections.singletonList(video), video, position);
        navigator.openPlayer();
    }

    public void onAdClicked(Advertisement advertisement) {
        navigator.onAdClick(advertisement);
    }

    public void onAdViewed(int id) {
        analyticsManager.addAdvertisementEvent(id, AdvertisementAnalytics.COUNT_TYPE_REACH);
    }

    /**
     * Bus handlers run on the main thread and do nothing while no view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdvertisementsChanged(AdvertisementEvent event) {
        if (view != null) {
            view.setAdvertisements(advertisementRepository.getFeedsAdQueue(), advertisementRepository.getAdvertisementSetting());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrackRefreshEvent(TrackRefreshEvent event) {
        if (view != null) {
            view.updateTrack(event.getTrack());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTrackSubscriptions(RefreshTrackSubscriptionsEvent event) {
        if (view != null) {
            view.updateFavourites(event.getUserFavoriteTracks());
        }
    }

    @Override
    public void onQueueChanged() {
        if (view != null) {
            view.setSelectedTrack(playbackController.getCurrentTrack());
        }
    }

    @Override
    public void onPositionUpdated() {
    }
}
