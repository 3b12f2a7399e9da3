/*
 * Presents the big track player by reading state from the playback controller, the advertisement
 * player, the sleep timer and the download tracker, and pushing it into TrackPlayerView.
 * attachView registers this presenter with those sources and draws the whole screen once. Listener
 * callbacks then redraw only the part that changed. User actions call the controller or the REST
 * service and refresh the view afterwards. Network results and listener events can arrive after
 * detachView, so the callbacks check for a null view before drawing.
 */
package app.dravano.ma.ui.player.track;

import app.dravano.ma.data.prefs.PlaybackPreferences;
import app.dravano.ma.ui.player.PlayerEventListener;
import app.scheduler.Scheduler;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.TrackDownloadInfo;
import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.analytics.AdvertisementAnalytics;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.player.AdvertisementPlayerManager;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerPreferences;
import ma.dravano.player.SleepTimerListener;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.SleepTimerOption;
import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;

/**
 * Drives the track player screen from PlaybackController: the playing track with its elapsed and
 * total time, the queue with download states, shuffle and repeat, favourites, sharing, the sleep
 * timer and audio/video advertisements. The controller counts positions in seconds; the view's seek
 * bar and labels take milliseconds. The view is null while the screen is paused.
 */
public class TrackPlayerPresenter implements PlaybackController.PlaybackListener, SleepTimerListener,
        AdvertisementPlayerManager.AdvertisementListener, DownloadTracker.TrackDownloadStateListener {

    private final AnalyticsManager analyticsManager;
    private final PlaybackPreferences playbackPreferences;
    private final PlaybackController controller;
    private final AdvertisementPlayerManager advertisementPlayerManager;
    private final LuxeServices luxeServices;
    private final PlayerPreferences playerPreferences;
    private final EventBus eventBus;
    private final FirebaseAnalytics firebaseAnalytics;
    private final AdvertisementRepository advertisementRepository;
    private final Scheduler scheduler;
    private final PlayerEventListener playerEventListener;
    private final DownloadTracker downloadTracker;
    private final AuthManager authManager;
    private final SleepTimerManager sleepTimerManager;

    /**
     * Holds the favourite, share and queue-page subscriptions; detachView clears it, which
     * disposes any request still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept apart from the composite so a second like tap can dispose the earlier request before
     * starting its own.
     */
    private Disposable favouriteRequest;
    /**
     * Guards loadMore against a second page request while one is still pending.
     */
    private boolean loadingMore;
    /**
     * The track the queue was last scrolled to with animation; onQueueChanged compares against it
     * to decide whether to animate.
     */
    private Track shownTrack;
    private TrackPlayerView view;

    public TrackPlayerPresenter(AnalyticsManager analyticsManager, PlaybackPreferences playbackPreferences,
                                PlaybackController controller, AdvertisementPlayerManager advertisementPlayerManager,
                                LuxeServices luxeServices, PlayerPreferences playerPreferences, EventBus eventBus,
                                FirebaseAnalytics firebaseAnalytics, AdvertisementRepository advertisementRepository,
                                Scheduler scheduler, PlayerEventListener playerEventListener,
                                DownloadTracker downloadTracker, AuthManager authManager,
                                SleepTimerManager sleepTimerManager) {
        this.analyticsManager = analyticsManager;
        this.playbackPreferences = playbackPreferences;
        this.controller = controller;
        this.advertisementPlayerManager = advertisementPlayerManager;
        this.luxeServices = luxeServices;
        this.playerPreferences = playerPreferences;
        this.eventBus = eventBus;
        this.firebaseAnalytics = firebaseAnalytics;
        this.advertisementRepository = advertisementRepository;
        this.scheduler = scheduler;
        this.playerEventListener = playerEventListener;
        this.downloadTracker = downloadTracker;
        this.authManager = authManager;
        this.sleepTimerManager = sleepTimerManager;
    }

    /**
     * Listeners are registered before the first draw, so a change that happens during attach is
     * redrawn again rather than lost.
     */
    public void attachView(TrackPlayerView view) {
        this.view = view;
        view.updatePlayerShouldJump(playbackPreferences.isPlayerShouldJump());
        controller.addListener(this);
        sleepTimerManager.setSleepTimerListener(this);
        advertisementPlayerManager.setListener(this);
        downloadTracker.addListener(this);
        // Reset so the first onQueueChanged after attaching sees a new track and scrolls to it
        // with animation; the initial draw below does not animate.
        shownTrack = null;
        showQueue(false);
        updatePlayer();
        showRepeat();
        // The two listener callbacks double as the initial draw of the sleep timer progress and of
        // the ad state.
        onStateChanged();
        onAdStateChanged();
    }

    public void detachView() {
        controller.removeListener(this);
        sleepTimerManager.setSleepTimerListener(null);
        downloadTracker.removeListener(this);
        // Disposing the pending requests means their callbacks never run, including the ones that
        // would have reset loadingMore.
        disposables.clear();
        // Reset here because the disposed page request can no longer clear it; without this,
        // loadMore would stay blocked after reattaching.
        loadingMore = false;
        view = null;
    }

    // The controller's position and duration are seconds; the view takes milliseconds.
    private static int toMillis(int seconds) {
        // For example, a position of 215 seconds becomes 215000 milliseconds for the seek bar.
        return (int) TimeUnit.SECONDS.toMillis(seconds);
    }

    private void updatePlayer() {
        Track track = controller.getCurrentTrack();
        // With no current track nothing is redrawn, and the view keeps what it last showed.
        if (view == null || track == null) {
            return;
        }
        view.updatePlayer(controller.isPlaying(), toMillis(controller.getPosition()), toMillis(track.getDuration()),
                track.isFavourite());
    }

    private void showQueue(boolean animateScroll) {
        if (view == null) {
            return;
        }
        Track current = controller.getCurrentTrack();
        // The queue info comes from preferences and can be null; it is passed through as it is.
        view.showQueue(playerPreferences.getQueueInfo(), controller.getQueue(), downloadTracker.getDownloadInfos(),
                current, animateScroll, controller.isShuffleActive());
    }

    private void showRepeat() {
        if (view == null) {
            return;
        }
        // Repeat-one is checked first, so it wins if the controller reports both repeat modes.
        if (controller.isRepeatOne()) {
            view.showRepeatOneIcon();
        } else if (controller.isRepeatAll()) {
            view.showRepeatAll();
        } else {
            view.showRepeatOff();
        }
    }

    @Override
    public void onPositionUpdated() {
        if (view != null) {
            view.updateProgress(toMillis(controller.getPosition()), toMillis(controller.getBufferedPosition()));
        }
    }

    /**
     * Called for play/pause changes and queue changes alike; the queue is redrawn, scrolling with
     * animation, only when the track or the queue's order changed.
     */
    @Override
    public void onQueueChanged() {
        Track current = controller.getCurrentTrack();
        // If the track changes from A to B, B is stored and the list scrolls to it with animation.
        // A null current track, or the same track with a changed queue, redraws without animation
        // and leaves shownTrack as it was.
        if (current != null && !current.equals(shownTrack)) {
            shownTrack = current;
            showQueue(true);
        } else {
            showQueue(false);
        }
        updatePlayer();
    }

    @Override
    public void onStateChanged() {
        if (view != null) {
            view.setSleepTimerProgress(sleepTimerManager.getProgressPercent());
        }
    }

    @Override
    public void onAdProgressed() {
        onAdStateChanged();
    }

    @Override
    public void onAdPayloadChanged(Object update) {
        if (view != null) {
            view.setPlayerSource(update);
        }
    }

    @Override
    public void onAdStateChanged() {
        if (view == null) {
            return;
        }
        Advertisement advertisement = advertisementPlayerManager.getCurrentAdvertisement();
        // The ad counts as active only while ad mode is on and an advertisement exists. Otherwise
        // the player source is cleared to null and shouldHideViews is passed as true.
        boolean active = advertisementPlayerManager.isAdModeActive() && advertisement != null;
        view.setPlayerSource(active ? advertisementPlayerManager.getAdPayload() : null);
        // The ad progress goes through toMillis, so it is treated as seconds, while the duration
        // is already in milliseconds. isAdUpdating fills the isPlaying slot, and an active ad that
        // is not ready is shown as buffering.
        view.updateAdPlayback(advertisement, toMillis(advertisementPlayerManager.getAdProgress()),
                (int) advertisementPlayerManager.getAdDurationMillis(), advertisementPlayerManager.isAdUpdating(),
                !active || advertisementPlayerManager.isAdFinished(),
                active && !advertisementPlayerManager.isAdReady());
    }

    @Override
    public void onAdFinished() {
        // The ad state is redrawn first, hiding the ad views, and then the track player is
        // restored from the controller.
        onAdStateChanged();
        updatePlayer();
    }

    @Override
    public void onDownloadStateChanged(TrackDownloadInfo downloadInfo) {
        if (view != null) {
            view.updateDownloadInfo(downloadInfo);
        }
    }

    public void togglePlay() {
        // While an ad is updating, a tap pauses even when the controller itself reports not
        // playing.
        if (controller.isPlaying() || advertisementPlayerManager.isAdUpdating()) {
            controller.pause();
        } else {
            controller.play();
        }
        updatePlayer();
    }

    public void nextTrack() {
        controller.skipToNext();
    }

    public void previousTrack() {
        controller.skipToPrevious();
    }

    /** Podcasts only: 15 seconds back. */
    public void replay() {
        controller.rewind();
        updatePlayer();
    }

    /** Podcasts only: 30 seconds ahead. */
    public void forward() {
        controller.fastForward();
        updatePlayer();
    }

    /** The seek bar's progress is in milliseconds; the controller seeks in seconds. */
    public void seekTo(int progressMillis) {
        // For example, 95800 ms truncates to 95 s, and the redraw then shows 95000 ms.
        controller.seekTo((int) TimeUnit.MILLISECONDS.toSeconds(progressMillis));
        updatePlayer();
    }

    public void selectTrack(Track track) {
        controller.playTrack(track);
    }

    public void toggleRepeat() {
        controller.cycleRepeatType();
        // The repeat icon is redrawn straight from the controller's new mode.
        showRepeat();
    }

    public void toggleShuffle() {
        controller.toggleShuffle();
        // Shuffling reorders the queue, so the queue is redrawn without an animated scroll.
        showQueue(false);
    }

    /**
     * A guest is sent to the login prompt. Otherwise the favourite state changes after the server
     * confirms it; a second tap while a request is in flight replaces it.
     */
    public void toggleLike() {
        final Track track = controller.getCurrentTrack();
        if (track == null) {
            return;
        }
        // A guest gets the login prompt and no request is sent.
        if (authManager.isAnonymous()) {
            if (view != null) {
                view.showLoginPrompt();
            }
            return;
        }
        if (favouriteRequest != null) {
            // Disposing the earlier request stops its callback, so only the latest tap can change
            // the favourite state.
            favouriteRequest.dispose();
        }
        // The target is the opposite of the track's current flag at tap time. The flag itself
        // changes only when the server succeeds, so a failed request leaves it untouched.
        final boolean favourite = !track.isFavourite();
        int[] ids = new int[]{track.getId()};
        favouriteRequest = (favourite ? luxeServices.favouriteTracks(ids, track.getType())
                : luxeServices.unfavouriteTracks(ids, track.getType()))
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe(response -> {
                    // The track object, the controller's copy and other screens (through
                    // TrackRefreshEvent) are updated before the player is redrawn.
                    track.setFavourite(favourite);
                    controller.setTrackFavourite(track, favourite);
                    eventBus.post(new TrackRefreshEvent(track));
                    updatePlayer();
                }, error -> {
                    if (view != null) {
                        view.showMessage(error.getLocalizedMessage());
                    }
                });
        // Also added to the composite so detachView cancels it along with the other requests.
        disposables.add(favouriteRequest);
    }

    public void shareCurrentTrack() {
        final Track track = controller.getCurrentTrack();
        if (track == null) {
            return;
        }
        // The share event is logged before the link request, whether or not that request succeeds.
        firebaseAnalytics.logEvent("share_track_by_big_player", null);
        disposables.add(luxeServices.generateShareLink(track.getType(), track.getId())
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe(link -> {
                    if (view != null) {
                        view.shareTrack(link, track);
                    }
                }, error -> {
                    if (view != null) {
                        view.showMessage(error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Loads the queue's next page from where its last track stands; an empty page marks the queue
     * as complete. One request at a time.
     */
    public void loadMore() {
        final QueueInfo queueInfo = playerPreferences.getQueueInfo();
        // A missing queue info, or one already marked as complete, ends the call without a
        // request.
        if (loadingMore || queueInfo == null || !queueInfo.hasMoreTracks()) {
            return;
        }
        loadingMore = true;
        // The page is keyed by the last loaded track's id and type and by the queue's playlist,
        // type, search string and id; it holds at most QueueInfo.LIMIT tracks.
        disposables.add(luxeServices.getQueueTracks(QueueInfo.LIMIT, queueInfo.getLastTrackId(),
                queueInfo.getLastTrackType(), queueInfo.getPlaylistId(), queueInfo.getType(),
                queueInfo.getSearchStr(), queueInfo.getId())
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe((List<Track> tracks) -> {
                    // Cleared first in both callbacks so a later scroll can ask for the next page.
                    loadingMore = false;
                    if (tracks.isEmpty()) {
                        // The complete flag is written back to preferences so later calls to
                        // loadMore stop at the guard.
                        queueInfo.setHasMoreTracks(false);
                        playerPreferences.setQueueInfo(queueInfo);
                    } else {
                        controller.appendToQueue(tracks, queueInfo);
                    }
                }, error -> {
                    loadingMore = false;
                    if (view != null) {
                        view.showMessage(error.getLocalizedMessage());
                    }
                }));
    }

    public void openSleepTimer() {
        if (view != null) {
            view.showSleepTimerDialog(sleepTimerManager.getState());
        }
    }

    public void setSleepTimer(SleepTimerOption option) {
        sleepTimerManager.setState(option);
        // Redraws the timer progress at once instead of waiting for the manager's callback.
        onStateChanged();
    }

    public void onUpScrollerClicked() {
        if (view != null) {
            view.scrollToTop();
        }
    }

    public void onBigPlayerAnimationFinished() {
        // Stored as false so the jump hint is not shown again once the animation has played.
        playbackPreferences.setPlayerShouldJump(false);
        if (view != null) {
            view.updatePlayerShouldJump(false);
        }
    }

    public void goBack() {
        playerEventListener.closePanelOrCollapsePlayer();
    }

    public void openMoreOptions() {
        Track track = controller.getCurrentTrack();
        if (track != null) {
            showTrackOptions(track);
        }
    }

    public void showTrackOptions(Track track) {
        // The analytics event is logged even when no view is attached.
        firebaseAnalytics.logEvent("open_info_track_by_big_player", null);
        if (view != null) {
            view.openTrackInfo(track);
        }
    }

    /** A guest is sent to the login prompt; a user gets the playlist picker over the dashboard. */
    public void addTrackToPlaylist(Track track) {
        if (view == null) {
            return;
        }
        if (authManager.isAnonymous()) {
            view.showLoginPrompt();
        } else {
            // The panel or player is closed first so the playlist picker opens over the dashboard.
            playerEventListener.closePanelOrCollapsePlayer();
            view.openAddToPlaylist(track);
        }
    }

    /**
     * Opens where the playing track comes from: a podcast's show, or the covers playlist of its
     * queue; the big player is collapsed first.
     */
    public void onTitleClicked() {
        Track track = controller.getCurrentTrack();
        if (track == null) {
            return;
        }
        QueueInfo queueInfo = playerPreferences.getQueueInfo();
        // A podcast track always leads to its show, even when the queue has a playlist. With
        // neither a podcast nor a playlist, the click does nothing.
        if (track.isPodcastTrack()) {
            playerEventListener.minimizeBigPlayer();
            playerEventListener.openShowById(track.show_id);
        } else if (queueInfo != null && queueInfo.getPlaylist() != null) {
            playerEventListener.minimizeBigPlayer();
            // A queue built from a user playlist opens that playlist's tracks; any other playlist
            // opens the covers playlist screen.
            if (queueInfo.isUserPlaylistTrackQueue()) {
                playerEventListener.openUserPlaylistTracks(queueInfo.getPlaylist(), queueInfo.getType(), queueInfo.getPlaylistId());
            } else {
                playerEventListener.openCoverPlaylistTracks(queueInfo.getPlaylist(), queueInfo.getType(), queueInfo.getPlaylistId());
            }
        }
    }

    public void onAdViewClicked() {
        Advertisement advertisement = advertisementPlayerManager.getCurrentAdvertisement();
        // A click on an ad without a call-to-action URL is ignored.
        if (advertisement != null && advertisement.hasCtaUrl()) {
            handleAdClick(advertisement);
        }
    }

    /** Counts the call to action, pauses, and opens the ad once the player has settled. */
    public void handleAdClick(final Advertisement advertisement) {
        // The call to action is counted before anything else, even if opening the ad never
        // happens.
        analyticsManager.addAdvertisementEvent(advertisement.getId(), AdvertisementAnalytics.COUNT_TYPE_CTA);
        playerEventListener.minimizeBigPlayer();
        // The ad is opened 400 ms after minimizing; the delayed task holds the advertisement
        // passed in, not whatever ad is current by then.
        scheduler.postDelayed(() -> playerEventListener.onAdClick(advertisement), 400L);
    }

    /**
     * Positions and durations passed to these methods are in milliseconds.
     */
    public interface TrackPlayerView {
        void showRepeatOneIcon();

        void showRepeatAll();

        void showRepeatOff();

        void collapseBigPlayer();

        void expandPlayer();

        void setSleepTimerProgress(float progress);

        void updateProgress(int positionMs, int bufferedMs);

        void updatePlayer(boolean isPlaying, int currentTimeMs, int totalTimeMs, boolean isLiked);

        void setPlayerSource(Object playerSource);

        void setAdProgress(int adPosition, int adDuration, Advertisement currentAd);

        void showSleepTimerDialog(SleepTimerOption currentSleepTimerOption);

        void showMessage(String message);

        void showQueue(QueueInfo queueInfo, List<Track> queue, List<TrackDownloadInfo> downloadInfoList,
                       Track currentTrack, boolean animateScroll, boolean isShuffled);

        void openAddToPlaylist(Track track);

        void updateDownloadInfo(TrackDownloadInfo downloadInfo);

        void updateAdPlayback(Advertisement advertisement, int currentMs, int totalMs, boolean isPlaying,
                              boolean shouldHideViews, boolean isBuffering);

        void scrollToTop();

        void openTrackInfo(Track track);

        void shareTrack(String link, Track track);

        void showLoginPrompt();

        void updatePlayerShouldJump(boolean shouldJump);
    }
}
