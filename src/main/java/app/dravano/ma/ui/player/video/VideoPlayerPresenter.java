/*
 * Coordinates the video screen. It reads track, queue and playing state from the playback manager
 * and drives playback in one of two ways: the view's embedded Vimeo player, or an ExoPlayer that
 * the controller bridge prepares. It then pushes state snapshots back to the view. attachView
 * registers this presenter with the sleep timer, playback manager, bridge and ad manager;
 * detachView stops playback and unregisters, and while view is null every view update is skipped.
 * Delayed work runs on the scheduler: a one-second progress ticker, a 500 ms loading indicator and
 * a 3.5 s controls hider.
 */
package app.dravano.ma.ui.player.video;

import app.dravano.ma.ui.player.PlayerEventListener;

import app.scheduler.Scheduler;

import com.google.android.exoplayer2.SimpleExoPlayer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.player.AdvertisementPlayerManager;
import ma.dravano.player.SleepTimerListener;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.SleepTimerOption;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.player.VideoPreferences;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

/**
 * Podcast Video Player Presenter, represents the current playback info (video, advertisement)
 * and delegates playback to the video and advertisement player managers.
 */
public final class VideoPlayerPresenter implements VideoPlaybackManager.VideoStateListener, VideoPlayerControls, SleepTimerListener,
    AdvertisementPlayerManager.AdvertisementListener {
    private final VideoPlaybackController bridge;
    private final Scheduler executor;
    private final PlayerEventListener bigPlayerOpener;
    private final VideoPlaybackManager videoPlayerManager;
    private final SleepTimerManager sleepTimer;
    private final VideoPreferences videoPlayerPreferences;
    private final LuxeServices luxeServices;
    private final AdvertisementPlayerManager advertisementPlayerManager;

    private final CompositeDisposable disposables;
    /**
     * Holds only the latest share-link request. It is disposed before a new one starts and on
     * detach, separately from the queue requests in disposables.
     */
    private Disposable subscription;

    /**
     * Changed only through setVisible. onReady and onAdFinished resume playback only while this is
     * true.
     */
    private boolean visible;
    /**
     * Set by onError and cleared by startPlayback, toggle, onPlaying and onPlayingStateChanged.
     * toggle uses it to choose startPlayback over resumeOrLoad, and revealPlayer shows controls
     * only while it is false.
     */
    private boolean userPaused;

    /**
     * Null before attachView and after detachView, so each view call reads it into a local and
     * checks it first.
     */
    private VideoView2 view;

    /**
     * Reposts itself every 1000 ms only while the current track is playing raw video. Once any
     * check fails it stops, and only restartProgressTicks from onPlaying starts it again.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public final void run() {
            final Track track = VideoPlayerPresenter.this.videoPlayerManager.getCurrentTrack();
            if (track != null && VideoPlayerPresenter.this.videoPlayerManager.isPlaying() && track.isRawVideo()) {
                VideoPlayerPresenter.this.bridge.updateProgress();
                VideoPlayerPresenter.this.executor.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Turns the loading indicator on; updateOverlay(true) posts it 500 ms ahead.
     */
    private final Runnable hideOverlayTask = new Runnable() {
        @Override
        public final void run() {
            final VideoView2 videoPlayer = view;
            if (videoPlayer != null) {
                videoPlayer.setVideoLoading(true);
            }
        }
    };

    /**
     * Does nothing outside video mode. autoPlay sets the playing flag before loading. A Vimeo
     * track is loaded into the view's embed only when it has an embed URL. Any other track gets an
     * ExoPlayer from bridge.prepare for its video_url, and the view attaches it.
     */
    private final void playTrack(boolean autoPlay) {
        if (videoPlayerManager.isVideoMode()) {
            if (autoPlay) {
                videoPlayerManager.setPlaying(true);
            }

            final Track track = videoPlayerManager.getCurrentTrack();
            if (track != null) {
                if (track.isVimeoVideo()) {
                    String url1;
                    if ((url1 = track.getEmbedVideoUrl()) != null) {
                        final VideoView2 player1 = view;
                        if (player1 != null)
                            player1.loadVimeoEmbed(bridge, url1);
                    }
                } else {
                    final VideoView2 player2 = view;
                    if (player2 != null)
                        player2.setExoPlayer(bridge.prepare(track.video_url, autoPlay));
                }
            }
        }
    }

    /**
     * Pushes a full snapshot of ad state and the queue index, so any ad callback can redraw the ad
     * UI.
     */
    private final void updateAdvertisement() {
        final VideoView2 player = view;
        if (player != null) {
            player.showAd(advertisementPlayerManager.getCurrentAdvertisement(), videoPlayerManager.getCurrentIndex(),
                advertisementPlayerManager.getAdProgress(), advertisementPlayerManager.isAdUpdating(),
                advertisementPlayerManager.isAdFinished(), advertisementPlayerManager.isAdReady());
        }
    }

    private final void updateTrackUi() {
        final Track track = videoPlayerManager.getCurrentTrack();
        if (track != null) {
            final VideoView2 player = view;
            if (player != null) {
                player.showTrack(track, videoPlayerManager.getQueue(), videoPlayerManager.isPlaying(), userPaused,
                    videoPlayerManager.getPlaybackPosition(), videoPlayerManager.getCurrentProgress());
            }
        }
    }

    /**
     * Vimeo tracks play through the view's embed; everything else plays through the bridge. The
     * loading indicator appears only if nothing clears it within 500 ms.
     */
    private final void playVideo() {
        videoPlayerManager.setPlaying(true);
        updateOverlay(true);
        if (videoPlayerManager.isVimeoVideo()) {
            final VideoView2 player = view;
            if (player != null)
                player.playVideo();
        } else {
            bridge.play();
        }
    }

    /**
     * When resumeAdvertisement returns true, the track, flags and ticker are left untouched. With
     * no current track, nothing changes either.
     */
    private final void pauseCurrent() {
        if (!videoPlayerManager.resumeAdvertisement()) {
            final Track track = videoPlayerManager.getCurrentTrack();
            if (track != null) {
                if (track.isVimeoVideo()) {
                    final VideoView2 player = view;
                    if (player != null)
                        player.pauseVideo();
                } else {
                    bridge.pause();
                }
                updateOverlay(false);
                videoPlayerManager.setPlaying(false);
                cancelProgressTicks();
            }
        }
    }

    /**
     * An advertisement takes priority. If none plays, a prepared bridge resumes the loaded video
     * and counts a track change; otherwise the current track is loaded with autoplay.
     */
    private final void resumeOrLoad() {
        if (!videoPlayerManager.tryPlayAdvertisement()) {
            if (bridge.isPrepared()) {
                videoPlayerManager.updateTrackChangeCount();
                playVideo();
            } else {
                playTrack(true);
            }
        }
    }

    /**
     * Unlike resumeOrLoad, this skips the ad check and clears userPaused. A prepared non-Vimeo
     * player gets bridge.reset instead of play.
     */
    private final void startPlayback() {
        userPaused = false;
        videoPlayerManager.setPlaying(true);
        updateOverlay(true);
        if (bridge.isPrepared()) {
            if (videoPlayerManager.isVimeoVideo()) {
                final VideoView2 player = view;
                if (player != null)
                    player.playVideo();
            } else {
                bridge.reset();
            }
        } else {
            playTrack(true);
        }
    }

    /**
     * Stops the embed, releases the bridge's player and then detaches the ExoPlayer from the view,
     * so the view keeps no reference to a released player.
     */
    private final void stopPlayback() {
        VideoView2 player;
        if ((player = this.view) != null) {
            player.stopVideo();
        }
        bridge.releasePlayer();
        if ((player = this.view) != null) {
            player.setExoPlayer((SimpleExoPlayer) null);
        }
    }

    /**
     * The playing flag is cleared first, so a progressTicker run still pending finds playback
     * stopped.
     */
    private final void resetPlayback() {
        videoPlayerManager.setPlaying(false);
        stopPlayback();
        cancelProgressTicks();
        updateOverlay(false);
    }

    /**
     * Seeks to the position stored in the manager, either in the Vimeo embed or through the
     * bridge.
     */
    private final void restorePosition() {
        final int position = videoPlayerManager.getPlaybackPosition();
        if (this.videoPlayerManager.isVimeoVideo()) {
            final VideoView2 player = view;
            if (player != null)
                player.seekTo(position);
        } else {
            bridge.seekTo(position);
        }
    }

    /**
     * The pending indicator task is always cancelled first, so calls never stack. Example:
     * buffering starts and ends 300 ms later; true posts the task, false cancels it and hides the
     * indicator, so it never appears.
     */
    private final void updateOverlay(boolean show) {
        executor.cancel(hideOverlayTask);
        if (show) {
            executor.postDelayed(hideOverlayTask, 500L);
        } else {
            final VideoView2 player = view;
            if (player != null) {
                player.setVideoLoading(false);
            }
        }
    }

    private final void cancelHideControls() {
        executor.cancel(hideControlsTask);
    }

    /**
     * Hides the controls only if playback is still on when the task fires, so paused video keeps
     * its controls.
     */
    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public final void run() {
            if (videoPlayerManager.isPlaying()) {
                final VideoView2 player = view;
                if (player != null) {
                    player.hidePlayerPlayContainer();
                }
            }
        }
    };

    /**
     * Does not cancel an earlier post. Callers that need a fresh 3.5 s window cancel first, as
     * refreshPlayback does.
     */
    private final void scheduleHideControls() {
        executor.postDelayed(hideControlsTask, 3500L);
    }

    private final void cancelProgressTicks() {
        executor.cancel(progressTicker);
    }

    /**
     * Removes the ticker and then posts it again.
     */
    private final void restartProgressTicks() {
        // Cancelling before posting keeps a single chain of one-second ticks running.
        executor.cancel(progressTicker);
        executor.post(progressTicker);
    }

    private final void updateSleepTimer() {
        final VideoView2 player = view;
        if (player != null) {
            player.updateSleepTimer(sleepTimer.getProgressPercent());
        }
    }

    /**
     * The loading-more flag is an in-flight guard, so a second request is ignored until the
     * first succeeds or fails. Pages are 30 tracks long.
     */
    private final void loadMoreTracks(final QueueInfo queueInfo) {
        // Sends the last track's id and type plus the queue's playlist, type, search text and id,
        // so the server continues after the current queue.
        if (videoPlayerManager.isLoadingMore()) return;
        videoPlayerManager.setLoadingMore(true);
        disposables.add(luxeServices.getQueueTracks(30, queueInfo.getLastTrackId(),
            queueInfo.getLastTrackType(), queueInfo.getPlaylistId(), queueInfo.getType(),
            queueInfo.getSearchStr(), queueInfo.getId()).compose(NetworkErrorTransformer.Companion.getTransformer())
            .subscribe(new Consumer<List<? extends Track>>() {
                @Override
                public final void accept(List<? extends Track> list) {
                    // An empty page means the queue is exhausted, and that is saved to
                    // preferences. A non-empty page is appended with hasMoreTracks still true.
                    if (list.isEmpty()) {
                        queueInfo.setHasMoreTracks(false);
                        videoPlayerPreferences.saveQueueInfo(queueInfo);
                    } else {
                        queueInfo.setHasMoreTracks(true);
                        videoPlayerManager.appendToQueue(list, queueInfo);
                    }
                    videoPlayerManager.setLoadingMore(false);
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    // Clearing the flag on failure lets a later restoreQueue try again.
                    videoPlayerManager.setLoadingMore(false);
                    final VideoView2 player = view;
                    if (player != null) {
                        player.showMessage(throwable.getLocalizedMessage());
                    }

                }
            }));
    }

    public VideoPlayerPresenter(VideoPlaybackController playerBridge, Scheduler executor, PlayerEventListener bigPlayerOpener,
        VideoPlaybackManager videoPlayerManager, SleepTimerManager sleepTimer, VideoPreferences videoPlayerPreferences,
        LuxeServices luxeServices, AdvertisementPlayerManager advertisementPlayerManager) {

        // Only the disposable container is created here; every collaborator comes from the caller.
        this.disposables = new CompositeDisposable();
        this.bridge = playerBridge;
        this.executor = executor;
        this.bigPlayerOpener = bigPlayerOpener;
        this.videoPlayerManager = videoPlayerManager;
        this.sleepTimer = sleepTimer;
        this.videoPlayerPreferences = videoPlayerPreferences;
        this.luxeServices = luxeServices;
        this.advertisementPlayerManager = advertisementPlayerManager;
    }

    /**
     * Registers this presenter with all four sources, then pushes sleep timer, track and ad state
     * and hands the view the ad payload. The current track is prepared without autoplay.
     * setVisible(true) has effect only when the presenter was not already visible.
     */
    public void attachView(final VideoView2 view) {
        this.view = view;
        sleepTimer.setSleepTimerListener(this);
        videoPlayerManager.addVideoStateListener(this);
        bridge.addPlaybackListener(this);
        advertisementPlayerManager.setListener(this);

        // Present current Tracks playback values
        updateSleepTimer();
        updateTrackUi();
        updateAdvertisement();

        view.setAdPlayer(advertisementPlayerManager.getAdPayload());
        playTrack(false);
        setVisible(true);
    }

    /**
     * Network work is cancelled first. resetPlayback runs while view is still set, so stopVideo
     * and setExoPlayer(null) reach the view. Listeners are removed before view is cleared last.
     */
    public void detachView() {
        disposables.clear();
        videoPlayerManager.setLoadingMore(false);
        if (subscription != null) {
            subscription.dispose();
        }
        userPaused = false;
        cancelProgressTicks();
        sleepTimer.setSleepTimerListener(null);
        resetPlayback();

        final VideoView2 videoPlayer = view;
        if (videoPlayer != null) {
            videoPlayer.setAdPlayer(null);
        }

        videoPlayerManager.removeVideoStateListener(this);
        bridge.removePlaybackListener(this);
        advertisementPlayerManager.setListener(null);
        view = null;
    }

    @Override
    public void onAdStateChanged() {
        updateAdvertisement();
    }

    @Override
    public void onAdProgressed() {
        updateAdvertisement();
    }

    @Override
    public void onVimeoStateChanged() {
        updateTrackUi();
    }

    /**
     * Restarts if the current position is past 10, skips to the previous track otherwise.
     */
    public final void playPreviousOrRestart() {
        // Example: at position 11 this seeks to 0; at 10 or below it moves to the previous track.
        if (videoPlayerManager.getPlaybackPosition() > 10) {
            seekVideo(0);
        } else {
            videoPlayerManager.playPrevious();
        }
    }

    /**
     * Example: after onError sets userPaused while nothing plays and no ad is active, this calls
     * startPlayback. Otherwise userPaused is cleared; a running ad or video is paused, and
     * anything else resumes or loads.
     */
    public final void toggle() {
        if (!advertisementPlayerManager.isAdModeActive() && userPaused && !videoPlayerManager.isPlaying()) {
            startPlayback();
        } else {
            userPaused = false;
            if (advertisementPlayerManager.isAdUpdating() || videoPlayerManager.isPlaying()) {
                pauseCurrent();
            } else {
                resumeOrLoad();
            }
        }
    }

    public final void setVisible(boolean visible) {
        // Repeated calls with the same value do nothing. Hiding pauses a playing video, but
        // showing again does not resume it here.
        if (this.visible != visible) {
            this.visible = visible;
            if (!visible && videoPlayerManager.isPlaying()) {
                pauseCurrent();
            }
        }
    }

    /**
     * Seeks relative to the stored position by progress. An ad is requested only when ads are
     * enabled and no ad progress exists. The manager's position moves by the same amount, then the
     * UI refreshes.
     */
    public final void updateProgress(int progress) {
        final Track track = videoPlayerManager.getCurrentTrack();
        if (track != null) {
            videoPlayerManager.setAdRequested(advertisementPlayerManager.isAdEnabled() &&
                advertisementPlayerManager.getAdProgress() == 0);
            if (track.isVimeoVideo()) {
                final VideoView2 player = view;
                if (player != null)
                    player.updateProgress(progress, videoPlayerManager.getPlaybackPosition(), track.getDuration());
            } else {
                bridge.seekRelative(progress, videoPlayerManager.getPlaybackPosition(), track.getDuration());
            }
            videoPlayerManager.seekBy(progress);
            updateTrackUi();
        }
    }

    public final void refreshSleepState() {
        final VideoView2 videoPlayer = view;
        if (videoPlayer != null) {
            videoPlayer.showSleepTimerDialog(sleepTimer.getState());
        }
    }

    /**
     * Cancels the pending hide task and hides the controls at once, then updates the icon for the
     * new orientation.
     */
    public void onLandscapeChanged(boolean isLandscape) {
        cancelHideControls();
        final VideoView2 videoView = view;
        if (videoView != null) {
            videoView.hidePlayerPlayContainer();
            videoView.updateLandscapeIcon(isLandscape);
        }
    }

    /**
     * Fetches the next page only when saved queue info exists and still reports more tracks.
     */
    public final void restoreQueue() {
        final QueueInfo queueInfo = videoPlayerPreferences.getQueueInfo();
        if (queueInfo != null && queueInfo.hasMoreTracks()) {
            loadMoreTracks(queueInfo);
        }
    }

    /**
     * Toggles playback and then restarts a fresh 3.5 s window before the controls hide.
     */
    public final void refreshPlayback() {
        toggle();
        cancelHideControls();
        scheduleHideControls();
    }

    public final void hideControls() {
        cancelHideControls();
        final VideoView2 videoPlayer = view;
        if (videoPlayer != null) {
            videoPlayer.hidePlayerPlayContainer();
        }
    }

    /**
     * A user-paused player keeps its current control state; otherwise controls show and hide after
     * 3.5 s.
     */
    public final void revealPlayer() {
        if (!userPaused) {
            final VideoView2 videoPlayer = view;
            if (videoPlayer != null) {
                videoPlayer.showPlayerPlayContainer();
            }
            scheduleHideControls();
        }
    }

    public final void startPlaybackNow() {
        startPlayback();
    }

    public final void stopBigPlayer() {
        bigPlayerOpener.closePanelOrCollapsePlayer();
    }

    /**
     * Seeks to an absolute position and restarts the hide timer. For the bridge player, ticks stop
     * until onPlaying restarts them. The new position is stored and an ad is requested regardless
     * of route.
     */
    public final void seekVideo(int progress) {
        scheduleHideControls();
        final Track track = videoPlayerManager.getCurrentTrack();
        if (track != null) {
            if (track.isVimeoVideo()) {
                final VideoView2 player = view;
                if (player != null)
                    player.seekTo(progress);
            } else {
                cancelProgressTicks();
                bridge.seekTo(progress);
            }
            videoPlayerManager.setAdRequested(true);
            videoPlayerManager.setPlaybackPosition(progress);
        }
    }

    public final void openCurrentTrackInfo() {
        final VideoView2 player = view;
        if (player != null) {
            player.openTrackInfo(videoPlayerManager.getCurrentTrack());
        }
    }

    public final void openTrackInfo(final Track video) {
        final VideoView2 player = view;
        if (player != null) {
            player.openTrackInfo(video);
        }
    }

    /**
     * Starts the chosen track from position 0.
     */
    public final void selectTrack(Track video) {
        videoPlayerManager.playTrack(video, 0);
        updateTrackUi();
    }

    public final void openAdvertisement(Advertisement advertisement) {
        // The big player is minimized before the ad is handled.
        bigPlayerOpener.minimizeBigPlayer();
        bigPlayerOpener.onAdClick(advertisement);
    }

    public final void setSleepTimer(SleepTimerOption sleepTime) {
        sleepTimer.setState(sleepTime);
        updateSleepTimer();
    }

    @Override
    public void onStateChanged() {
        updateSleepTimer();
    }

    public final void playNextTrack() {
        videoPlayerManager.playNext();
    }

    public final void setFullScreen(boolean isFullscreen) {
        VideoView2 player;
        if ((player = this.view) != null) {
            if (isFullscreen) {
                player.exitFullScreen();
            } else {
                player.enterFullScreen();
            }

        }
    }

    @Override
    public void onBufferingChanged(boolean isBuffering) {
        // Ignored while not playing. Buffering stops the ticker; the end of buffering only hides
        // the indicator, and ticks resume in onPlaying.
        if (videoPlayerManager.isPlaying()) {
            updateOverlay(isBuffering);
            if (isBuffering) {
                cancelProgressTicks();
            }
        }
    }

    @Override
    public void onReady() {
        // Resumes only if the screen is visible and the manager still marks playback on. The
        // indicator is hidden either way.
        if (visible && videoPlayerManager.isPlaying()) {
            resumeOrLoad();
        }
        updateOverlay(false);
    }

    @Override
    public void onInitialized() {
        // A stored position of 0 needs no seek.
        if (videoPlayerManager.getPlaybackPosition() > 0) {
            restorePosition();
        }
    }

    @Override
    public void onPlaying() {
        // A report of playback means the user did not pause, even if the manager disagrees below.
        userPaused = false;
        // Restarts the progress ticks if still marked playing, or forces the paused state otherwise.
        if (videoPlayerManager.isPlaying()) {
            restartProgressTicks();
            updateOverlay(false);
        } else {
            pauseCurrent();
        }
    }

    @Override
    public void onError() {
        // An error from the player counts as a user pause, so toggle will call startPlayback next
        // time.
        userPaused = true;
        // The controls are hidden first; playback is paused only if it was running.
        hideControls();
        if (videoPlayerManager.isPlaying()) {
            pauseCurrent();
        }
    }

    @Override
    public void onAdPayloadChanged(Object payload) {
        final VideoView2 player = view;
        if (player != null) {
            player.setAdPlayer(payload);
        }
    }

    @Override
    public void onAdFinished() {
        updateAdvertisement();
        // Resumes the video after an ad only when visible and in video mode; otherwise pauses.
        if (visible && videoPlayerManager.isVideoMode()) {
            resumeOrLoad();
        } else {
            pauseCurrent();
        }
    }

    @Override
    public void onEnded() {
        // With a next track, the manager advances. Otherwise the video rewinds to 0 and pauses,
        // and the position, progress, playing flag and ticker are all reset, so the next toggle
        // starts from the beginning.
        if (videoPlayerManager.hasNextTrack()) {
            videoPlayerManager.playNext();
        } else {
            if (videoPlayerManager.isVimeoVideo()) {
                final VideoView2 player = view;
                if (player != null)
                    player.seekTo(0);
                if (player != null)
                    player.pauseVideo();
            } else {
                bridge.seekTo(0);
                bridge.pause();
            }
            videoPlayerManager.setPlaybackPosition(0);
            videoPlayerManager.setCurrentProgress(0);
            videoPlayerManager.setPlaying(false);
            cancelProgressTicks();
        }
    }

    @Override
    public void onPlayingStateChanged() {
        userPaused = false;
        stopPlayback();
        updateOverlay(true);
        playTrack(true);
        updateAdvertisement();
        updateTrackUi();
    }

    @Override
    public void onLoadingStateChanged() {
        // A loading-state change pauses whatever currently plays.
        pauseCurrent();
    }

    @Override
    public void onProgress() {
        updateTrackUi();
    }

    public final void shareCurrentTrack() {
        // The track is captured before the request, so the share dialog uses the track current at
        // tap time. An earlier request still pending is disposed.
        final Track track = videoPlayerManager.getCurrentTrack();
        if (track != null) {
            if (subscription != null) {
                subscription.dispose();
            }
            subscription = luxeServices.generateShareLink(
                6, videoPlayerManager.getCurrentTrack().id).compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(new Consumer<String>() {
                    @Override
                    public final void accept(String shareLink) {
                        final VideoView2 player = view;
                        if (player != null) {
                            player.shareTrack(shareLink, track);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        final VideoView2 player = view;
                        if (player != null) {
                            player.showMessage(throwable.getLocalizedMessage());
                        }
                    }
                });
        }
    }

    public final void openShow() {
        final Track track = videoPlayerManager.getCurrentTrack();
        // Requires an attached view as well as a current track.
        if (view != null && track != null) {
            bigPlayerOpener.minimizeBigPlayer();
            bigPlayerOpener.openShowById(track.show_id);
        }
    }

    public final void openShowById(int showId) {
        bigPlayerOpener.minimizeBigPlayer();
        bigPlayerOpener.openShowById(showId);
    }

    public final void openAdCta() {
        final Advertisement advertisement = advertisementPlayerManager.getCurrentAdvertisement();
        // Opens the ad only when it has a call-to-action URL.
        if (advertisement != null && advertisement.hasCtaUrl()) {
            openAdvertisement(advertisement);
        }
    }

    public final void showControls() {
        final VideoView2 player = view;
        if (player != null) {
            player.scrollToTop();
        }
    }

    /**
     * The screen the presenter draws on. playVideo, pauseVideo and seekTo drive the embedded Vimeo
     * player, and setExoPlayer attaches the player used for other tracks.
     */
    public interface VideoView2 {
        void setVideoLoading(boolean loading);

        void hidePlayerPlayContainer();

        void showPlayerPlayContainer();

        void exitFullScreen();

        void enterFullScreen();

        void setExoPlayer(SimpleExoPlayer player);

        void loadVimeoEmbed(VideoPlaybackController bridge, String url);

        void setAdPlayer(Object player);

        void showTrack(Track track, List<Track> queue, boolean isPlaying, boolean userPaused, int position, int progress);

        void showAd(Advertisement advertisement, int currentIndex, int adProgress, boolean isUpdating, boolean isFinished, boolean isReady);

        void updateProgress(int progress, int position, int duration);

        void showSleepTimerDialog(SleepTimerOption state);

        void showMessage(String message);

        void openTrackInfo(Track track);

        void shareTrack(final String shareLink, final Track track);

        void updateSleepTimer(float progressPercent);

        void updateLandscapeIcon(boolean isLandscape);

        void scrollToTop();

        void stopVideo();

        void playVideo(); // Vimeo

        void pauseVideo(); // Vimeo

        void seekTo(int progress); // Vimeo
    }
}
