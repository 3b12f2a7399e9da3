/*
 * Drives the home screen by turning share links, deep links, ad taps, tab taps and player
 * callbacks into calls on an attached HomeView and on the track, radio, video and ad players.
 * attach stores the view and registers this object as a listener. It then runs the startup work:
 * the pending share id, the deep link, one startup dialog and radio show polling. onDetach undoes
 * all of it and drops the view. Network lookups go through luxeServices, with their subscriptions
 * kept in one composite, and follow-up screens are posted with short delays on appExecutor.
 * Outside attach, every call on the view rechecks homeView first, so work that finishes with no
 * view attached touches no screen.
 */
package app.dravano.ma.ui.home;

import app.dravano.main.LuxeAppUpdateManager;
import app.dravano.main.ServiceCallback;
import app.dravano.ma.data.prefs.PlaybackPreferences;
import app.dravano.ma.data.prefs.TabClickCounter;
import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.prefs.WhatsNewPrefs;
import app.dravano.media.ui.player.liveBroadcast.PlayerBridge;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.DeviceInfo;
import app.util.AppUtils;
import app.scheduler.Scheduler;
import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthStateChangeListener;
import ma.dravano.model.NotificationLinkInfo;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.RadioShow;
import ma.dravano.model.ShareTrack;
import ma.dravano.model.ShareVideo;
import ma.dravano.model.Track;
import ma.dravano.model.User;
import ma.dravano.model.WhatsNewItem;
import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.Album;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.event.RefreshTrackSubscriptionsEvent;
import ma.dravano.player.AdvertisementPlayerManager;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerSwitchListener;
import ma.dravano.player.PlayerTypeStore;
import ma.dravano.player.RadioPlayerController;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.shows.ShowRepository;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;
import org.greenrobot.eventbus.EventBus;

/**
 * {@link DashboardNavigator} is responsible for making changes to views and navigating between app screens
 */
public final class DashboardNavigator implements PlaybackController.PlaybackListener, RadioPlayerController.RadioStateListener,
        PlaybackController.OpenPromptListener, PlayerSwitchListener,
        VideoPlaybackManager.VideoStateListener, ServiceCallback, AuthStateChangeListener {

    /**
     * Supplies the current user in attach, onLiveBroadcastRequested, onQuestionGameRequested and openUserCoverShare,
     * and takes this object as an auth listener between attach and onDetach.
     */
    private final AuthManager authManager;

    /**
     * Source of every network lookup here: share and deep-link content, favourites, similar
     * tracks, what's-new items and the recommended app version.
     */
    private final LuxeServices luxeServices;

    /**
     * Persisted flags and times read by attach and runStartupChecks: the intro screen, the stored
     * share id, the update schedule and the rating schedule; markUpdateTime and
     * setLastRatingAlertTime write to it.
     */
    private final PlaybackPreferences luxePreferences;

    /**
     * Holds the radio show list; loadRadioShow reloads it, and getCurrentShow feeds both the
     * now-playing image and the big-player decision in updatePlayingState.
     */
    private final ShowRepository showsRepository;

    private final PlaybackController trackPlayerManager;

    private final RadioPlayerController radioPlayerManager;

    /**
     * Posts delayed view work; onDetach cancels everything still queued through cancelAll.
     */
    private final Scheduler appExecutor;

    private final FirebaseAnalytics firebaseAnalytics;

    private final DeviceInfo device;

    private final WhatsNewPrefs whatsNewPreferences;

    private final LuxeAppUpdateManager luxeAppUpdateManager;

    private final VideoPlaybackManager videoPlayerManager;

    /**
     * Period, in seconds, of the radio show poll started by scheduleRefresh; the first poll runs
     * at once rather than after one period.
     */
    private final int refreshIntervalSeconds;

    private final EventBus eventBus;

    /**
     * Reports live-room state: whether the react room and the game are active, and the video
     * stream URL that decides radio video mode.
     */
    private final SocketConnection socketConnection;

    private final AdvertisementPlayerManager advertisementPlayerManager;

    private final AdvertisementRepository advertisementRepository;

    /**
     * Live broadcast player state; it is set to buffering and paused when radio enters video mode
     * instead of starting audio.
     */
    private final PlayerBridge broadcastPlayerBridge;

    /**
     * Per-tab click counts, raised by the cover, podcast and library tab taps and read by
     * refreshViewState for the tab titles.
     */
    private final TabClickCounter tabClickPrefrences;

    /**
     * Stores the current player type; syncPlayerState reads it, and this object listens to its
     * switches between attach and onDetach.
     */
    private final PlayerTypeStore playerPreferences;

    /**
     * Holds every request subscription; onDetach clears it, which disposes them and leaves the
     * composite usable for the next attach.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Reused by the share and album openers, which post it 500 ms after their content arrives to
     * refresh the player UI.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            HomeView homeView = DashboardNavigator.this.homeView;
            if (homeView != null) {
                homeView.refreshPlayer();
            }
        }
    };

    /**
     * Radio show poll; it is kept outside disposables, so only cancelRefresh stops it, and
     * onDetach calls that explicitly.
     */
    private io.reactivex.disposables.Disposable timerDisposable;

    /**
     * Last show passed to setCurrentShow; it is only compared there, while updateNowPlayingImage
     * reads the show from showsRepository.
     */
    private RadioShow currentShow;

    /**
     * Null between onDetach and attach; each use first copies it into a local, so one null check
     * covers the call.
     */
    private HomeView homeView;

    /**
     * Share id waiting to be opened; it is filled by setPendingShareId or from stored preferences,
     * then consumed and cleared by attach.
     */
    private String pendingShareId;

    /**
     * Set by markPlayerRefresh; the next attach then runs updatePlayingState once, and
     * resetPlaybackView clears the flag if a view is attached.
     */
    private boolean playerRefreshPending;

    /**
     * Set when processPendingNavigation runs with no view, so runStartupChecks replays it at the
     * next attach before any other startup check.
     */
    private boolean deferredNavigation;

    /**
     * Gate that lets only one deep link run at a time; it is cleared while a link is being handled
     * and set again by the handler once its work lands or fails, or by onDetach.
     */
    private boolean canHandleLink = true;

    /**
     * At most one link waits here; a newer setPendingLink replaces an unhandled one, and
     * handlePendingLink clears it after dispatch.
     */
    private NotificationLinkInfo pendingLink;

    /**
     * Starts at -1, which matches no real player type, so the first showPlayerForType call always
     * reaches the view.
     */
    private int lastPlayerType = -1;

    /**
     * Only stores collaborators and creates the composite; nothing is registered or requested
     * until attach.
     */
    public DashboardNavigator(AuthManager authManager, LuxeServices luxeServices,
                              PlaybackPreferences luxePreferences, ShowRepository showsRepository,
                              PlaybackController trackPlayerManager, RadioPlayerController radioPlayerManager, Scheduler appExecutor,
                              FirebaseAnalytics firebaseAnalytics, DeviceInfo device,
                              WhatsNewPrefs whatsNewPreferences, LuxeAppUpdateManager luxeAppUpdateManager, VideoPlaybackManager videoPlayerManager,
                              int refreshIntervalSeconds, EventBus eventBus,
                              SocketConnection socketConnection, AdvertisementPlayerManager advertisementPlayerManager,
                              AdvertisementRepository advertisementRepository, PlayerBridge broadcastPlayerBridge,
                              TabClickCounter tabClickPreferences, PlayerTypeStore playerPreferences) {
        this.authManager = authManager;
        this.luxeServices = luxeServices;
        this.luxePreferences = luxePreferences;
        this.showsRepository = showsRepository;
        this.trackPlayerManager = trackPlayerManager;
        this.radioPlayerManager = radioPlayerManager;
        this.appExecutor = appExecutor;
        this.firebaseAnalytics = firebaseAnalytics;
        this.device = device;
        this.whatsNewPreferences = whatsNewPreferences;
        this.luxeAppUpdateManager = luxeAppUpdateManager;
        this.videoPlayerManager = videoPlayerManager;
        this.refreshIntervalSeconds = refreshIntervalSeconds;
        this.eventBus = eventBus;
        this.socketConnection = socketConnection;
        this.advertisementPlayerManager = advertisementPlayerManager;
        this.advertisementRepository = advertisementRepository;
        this.broadcastPlayerBridge = broadcastPlayerBridge;
        this.tabClickPrefrences = tabClickPreferences;
        this.playerPreferences = playerPreferences;

        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Opens a shared podcast video. The feed tab opens at once, the video's show page after 500 ms
     * and the big player after 1000 ms, while the video queue starts right away. The two delays
     * keep the big player opening after the show page. A failure only shows its message.
     */
    public final void playSharedVideo(String sharedTrackID) {
        this.disposables.add(this.luxeServices.getVideoShare(sharedTrackID).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<ShareVideo>() {
            @Override
            public final void accept(ShareVideo shareVideo) {
                final RadioShow show = shareVideo.getShow();
                HomeView view = homeView;
                if (view != null) {
                    view.openFeedTab();
                }
                // Each delayed step rereads homeView when it runs, so a view detached in the
                // meantime is skipped.
                appExecutor.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        HomeView currentView = homeView;
                        if (currentView != null) {
                            currentView.openRadioShow(show);
                        }
                    }
                }, 500L);
                VideoPlaybackManager videoManager = videoPlaybackManager();
                List<Track> videoQueue = shareVideo.getVideoQueue();
                Track video = shareVideo.getVideo();
                // Plays the shared video inside the queue returned with it, not as a one-item
                // queue.
                videoManager.setQueue(videoQueue, video, 0);
                firebaseAnalytics.logEvent("play_podcast_video_from_share_link", null);
                appExecutor.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        onOpenPrompt();
                    }
                }, 1000L);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
            }
        }));
    }

    /**
     * Stores a show and refreshes the now-playing image only when nothing is stored yet, even if
     * the new value is null, or when a different non-null show arrives. A null never replaces a
     * stored show. Example: stored A, then A again gives no refresh; then B is stored and
     * refreshed; then null is ignored.
     */
    private final void setCurrentShow(RadioShow show) {
        RadioShow radioShow = this.currentShow;
        if (radioShow == null || show != null && !show.equals(radioShow)) {
            this.currentShow = show;
            updateNowPlayingImage();
        }
    }

    protected final VideoPlaybackManager videoPlaybackManager() {
        return this.videoPlayerManager;
    }

    /**
     * Opens a podcast show page after 400 ms. The deep-link gate reopens only if a view is
     * attached when the post runs. If onDetach cancels the post, onDetach reopens the gate itself.
     */
    public final void openPodcastDetailById(final int id) {
        this.appExecutor.postDelayed(new Runnable() {
            @Override
            public final void run() {
                HomeView view = homeView;
                if (view != null) {
                    view.openPodcastShowById(id, 5, 0);
                    canHandleLink = true;
                }
            }
        }, 400L);
    }

    /**
     * Same shape as openPodcastDetailById but for a cover playlist page, with the same gate rule.
     */
    public final void openCoverDetailById(final int id) {
        this.appExecutor.postDelayed(new Runnable() {
            @Override
            public final void run() {
                HomeView view = homeView;
                if (view != null) {
                    view.openCoverTracksById(id, true);
                    canHandleLink = true;
                }
            }
        }, 400L);
    }

    /**
     * The ones that follow, through playCoverTrackById, reopen the deep-link gate when their
     * request succeeds or fails, so later links are not held back.
     */
    public final void playPodcastVideoById(int id) {
        this.disposables.add(this.luxeServices.getPodcastVideo(id).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<Track>() {
            @Override
            public final void accept(Track track) {
                HomeView view = homeView;
                if (view != null) {
                    view.openFeedTab();
                }
                VideoPlaybackManager videoManager = videoPlaybackManager();
                List list = Collections.singletonList(track);
                videoManager.setQueue(list, track, 0);
                appExecutor.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        onOpenPrompt();
                    }
                }, 1000L);
                canHandleLink = true;
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
                canHandleLink = true;
            }
        }));
    }

    /**
     * Plays one podcast track as a single-item queue from the feed tab, then opens the big player
     * after 1 s.
     */
    public final void playPodcastTrackById(int id) {
        this.disposables.add(this.luxeServices.getPodcastTrack(id).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<Track>() {
            @Override
            public final void accept(Track track) {
                HomeView view = homeView;
                if (view != null) {
                    view.openFeedTab();
                }
                TrackPlaySource source = new TrackPlaySource(7, 0, 7, 0);
                trackPlayerManager.playQueue(kotlin.collections.CollectionsKt.listOf(track), track, new QueueInfo(1), source);
                appExecutor.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        onOpenPrompt();
                    }
                }, 1000L);
                canHandleLink = true;
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
                canHandleLink = true;
            }
        }));
    }

    /**
     * Like playPodcastTrackById but for a cover track on the cover home, with hasMoreTracks turned
     * off on the queue.
     */
    public final void playCoverTrackById(int id) {
        this.disposables.add(this.luxeServices.getCoverTrack(id).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<Track>() {
            @Override
            public final void accept(Track track) {
                HomeView view = homeView;
                if (view != null) {
                    view.showCoverHome();
                }
                QueueInfo queueInfo = new QueueInfo(5);
                queueInfo.setHasMoreTracks(false);
                TrackPlaySource source = new TrackPlaySource(7, 0, 7, 0);
                trackPlayerManager.playQueue(kotlin.collections.CollectionsKt.listOf(track), track, queueInfo, source);
                appExecutor.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        onOpenPrompt();
                    }
                }, 1000L);
                canHandleLink = true;
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
                canHandleLink = true;
            }
        }));
    }

    /**
     * Appends tracks similar to the given one to the current queue. A null or empty answer appends
     * nothing, and a failure only shows its message. It is called after a shared track starts, so
     * the queue grows past the shared list.
     */
    private final void playSimilarTracks(int trackId) {
        this.disposables.add(this.luxeServices.getSimilarTracks(String.valueOf(trackId)).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<List<? extends Track>>() {
            @Override
            public final void accept(List<? extends Track> list) {
                if (list != null && !list.isEmpty()) {
                    QueueInfo queueInfo = new QueueInfo(9);
                    trackPlayerManager.appendToQueue((List) list, queueInfo);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
            }
        }));
    }

    /**
     * Dispatches the stored link by its kind and closes the gate until that handler reopens it.
     * Kinds are tested in this order, so the first match wins. A link of no known kind reopens the
     * gate at once. The link is cleared either way, so a failed link is not retried.
     */
    private final void handlePendingLink() {
        NotificationLinkInfo it = this.pendingLink;
        if (it != null) {
            this.canHandleLink = false;
            if (it.isForPodcastShow()) {
                openPodcastDetailById(it.getDeepLinkId());
            } else if (it.isForPodcastTrack()) {
                playPodcastTrackById(it.getDeepLinkId());
            } else if (it.isForCoverPlaylist()) {
                openCoverDetailById(it.getDeepLinkId());
            } else if (it.isForCoverTrack()) {
                playCoverTrackById(it.getDeepLinkId());
            } else if (it.isForPodcastVideo()) {
                playPodcastVideoById(it.getDeepLinkId());
            } else {
                this.canHandleLink = true;
            }
            this.pendingLink = null;
        }
    }

    /**
     * Maps a player type to the player screen it shows and drops repeated types. From the branches:
     * 1 is radio, 2 is the track player, 3 depends on the ad-skip flag, 4 is the podcast video
     * player. Any other type changes nothing on screen but is still recorded.
     */
    private final void showPlayerForType(int playerType) {
        if (this.lastPlayerType == playerType) {
            return;
        }
        if (playerType == 1) {
            // For radio, video mode shows the live broadcast and every other mode shows the radio
            // player.
            if (this.radioPlayerManager.isVideoMode()) {
                HomeView homeView2 = this.homeView;
                if (homeView2 != null) {
                    homeView2.showLiveBroadcastFragment();
                }
            } else {
                HomeView homeView3 = this.homeView;
                if (homeView3 != null) {
                    homeView3.showRadioPlayer();
                }
            }
        } else if (playerType == 2) {
            HomeView homeView4 = this.homeView;
            if (homeView4 != null) {
                homeView4.showTrackPlayer();
            }
        } else if (playerType != 3) {
            if (playerType == 4) {
                HomeView homeView5 = this.homeView;
                if (homeView5 != null) {
                    homeView5.showPodcastVideoPlayer();
                }
            }
        } else if (!this.advertisementPlayerManager.isAdSkippedFlag()) {
            HomeView homeView6 = this.homeView;
            if (homeView6 != null) {
                homeView6.showTrackPlayer();
            }
        } else {
            HomeView homeView7 = this.homeView;
            if (homeView7 != null) {
                homeView7.showPodcastVideoPlayer();
            }
        }
        // Saved after the view update, even when no view is attached, so a repeated type is
        // skipped later even if nothing was drawn.
        this.lastPlayerType = playerType;
    }

    /**
     * Marks the update check as done, then, if the server reports a higher version code, acts 3 s
     * later: an in-app update where the device supports it, or else the view's app update dialog.
     */
    private final void checkRecommendedVersion() {
        this.disposables.add(this.luxeServices.getRecommendedAppVersion().compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer() {
            public final void onRecommendedVersion(int recommendedVersion) {
                // Recorded on every successful response, before the version compare; a failed
                // request only logs and leaves it unchanged.
                luxePreferences.markUpdateTime();
                // Example: the server answers 120 and the device is at 118, so the update path
                // runs 3 s later; a device at 120 or above does nothing more.
                if (recommendedVersion > device.getVersionCode()) {
                    appExecutor.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            HomeView view = homeView;
                            if (view != null) {
                                // On Lollipop or later, the update manager reports back through
                                // this object's ServiceCallback methods instead of the dialog.
                                if (AppUtils.isLollipopOrLater()) {
                                    luxeAppUpdateManager.startUpdate(DashboardNavigator.this, true);
                                } else {
                                    view.showAppUpdateDialog();
                                }
                            }
                        }
                    }, 3000);
                }
            }

            @Override
            public void accept(Object value) {
                // The response arrives untyped, so it is read as a Number and narrowed to int.
                onRecommendedVersion(((Number) value).intValue());
            }
        }, RateUsErrorHandler.INSTANCE));
    }

    /**
     * Reloads the show list, ignores the emitted list and takes the repository's current show;
     * errors are only logged. This runs on every tick of the radio poll.
     */
    private final void loadRadioShow() {
        this.disposables.add(this.showsRepository.loadShows(false).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<List<RadioShow>>() {
            @Override
            public final void accept(List<RadioShow> list) {
                RadioShow show = showsRepository.getCurrentShow();
                setCurrentShow(show);
            }
        }, RadioShowsErrorHandler.INSTANCE));
    }

    /**
     * Runs at most one startup action per call, taking the first that applies in this order:
     * deferred navigation, what's new, resuming an in-app update, the recommended version check,
     * then the rating dialog.
     */
    private final void runStartupChecks() {
        if (this.deferredNavigation) {
            processPendingNavigation();
        } else if (this.whatsNewPreferences.shouldShowWhatsNewDialog()) {
            loadWhatsNew();
        } else if (this.luxePreferences.isPlayStoreUpdateInProgress()) {
            this.luxeAppUpdateManager.startUpdate(this, false);
        } else if (this.luxePreferences.isUpdateDue()) {
            checkRecommendedVersion();
        } else if (this.luxePreferences.isRatingAlertDue()) {
            showRatingDialog();
        }
    }

    /**
     * Fetches release notes for the installed version code. An empty answer turns the what's-new
     * flag off, so a later startup check moves on. A non-empty answer is shown, and the flag is
     * left as it is here. Errors are only logged.
     */
    private final void loadWhatsNew() {
        this.disposables.add(this.luxeServices.getWhatsNewItems(this.device.getVersionCode()).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<List<WhatsNewItem>>() {
            @Override
            public final void accept(List<WhatsNewItem> whatsNewItems) {
                if (whatsNewItems.isEmpty()) {
                    whatsNewPreferences.setShouldShowWhatsNewDialog(false);
                    return;
                }
                HomeView view = homeView;
                if (view != null) {
                    view.showWhatsNew(whatsNewItems);
                }
            }
        }, WhatsNewErrorHandler.INSTANCE));
    }

    /**
     * Shows the rating dialog 3 s later and logs an event named by whole days since the last one.
     * Example: a last alert 3.5 days ago gives 302,400,000 ms, which toDays truncates to 3, so the
     * event is rate_us_dialog_show_3day; a first showing logs 0day. The alert time is saved only
     * if a view was there to show the dialog.
     */
    private final void showRatingDialog() {
        this.appExecutor.postDelayed(new Runnable() {
            @Override
            public final void run() {
                HomeView view = homeView;
                if (view != null) {
                    int days = 0;
                    long currentTimeMillis = System.currentTimeMillis();
                    if (luxePreferences.isAppRatingShownOnce()) {
                        long elapsed = currentTimeMillis - luxePreferences.getLastRatingAlertTime();
                        days = (int) TimeUnit.MILLISECONDS.toDays(elapsed);
                    }
                    String eventName = "rate_us_dialog_show_" + days + "day";
                    firebaseAnalytics.logEvent(eventName, null);
                    view.showRateUsDialog();
                    luxePreferences.setLastRatingAlertTime(currentTimeMillis);
                }
            }
        }, 3000);
    }

    /**
     * Switches radio into video mode only when the live room is active and has a stream URL. In
     * audio mode the radio starts playing. In video mode nothing starts, and the broadcast bridge
     * is marked buffering and paused.
     */
    private final void prepareRadio() {
        String videoPlaybackUrl = this.socketConnection.getVideoPlaybackUrl();
        this.radioPlayerManager.setVideoMode(this.socketConnection.isVideoReactActive() && videoPlaybackUrl != null);
        this.radioPlayerManager.activateRadio();
        if (!this.radioPlayerManager.isVideoMode()) {
            this.radioPlayerManager.startRadio();
            return;
        }
        this.broadcastPlayerBridge.setBuffering(true);
        this.broadcastPlayerBridge.setPaused(true);
    }

    /**
     * In video mode shows the live broadcast; otherwise opens the react screen. It is reached only
     * from onLiveBroadcastRequested, once the user is signed in with a user name.
     */
    private final void showPlayerForMode() {
        if (this.radioPlayerManager.isVideoMode()) {
            HomeView homeView2 = this.homeView;
            if (homeView2 != null) {
                homeView2.showLiveBroadcast();
                return;
            }
            return;
        }
        HomeView homeView3 = this.homeView;
        if (homeView3 != null) {
            homeView3.openReactActivity();
        }
    }

    /**
     * Starts polling the radio show. It calls cancelRefresh first so only one timer runs. interval
     * then fires at once and every refreshIntervalSeconds after, delivering ticks on the Android
     * main thread. Example: with 30, the poll runs at 0 s, 30 s and 60 s until it is cancelled.
     */
    private final void scheduleRefresh() {
        cancelRefresh();
        this.timerDisposable = io.reactivex.Observable.interval(0L, this.refreshIntervalSeconds, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Long>() {
            @Override
            public final void accept(Long tick) {
                loadRadioShow();
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Disposes the poll if one is running and nulls the field, so a second call does nothing.
     */
    private final void cancelRefresh() {
        io.reactivex.disposables.Disposable disposable = this.timerDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.timerDisposable = null;
    }

    /**
     * Picks one source for the now-playing thumbnail, in this order. First the track player, while
     * an ad plays or the second player is active. Then the video player, while an ad is skipped or
     * video mode is on. Then nothing, when radio is off. Otherwise the radio show from the
     * repository. Example: with radio active and no ad or video, it gives the current show's image
     * with playing true, or an empty URL with playing true if there is no show.
     */
    private final void updateNowPlayingImage() {
        String str;
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            String nowPlayingImage = "";
            boolean playing = true;
            if (this.advertisementPlayerManager.isAdPlaying() || this.trackPlayerManager.isSecondPlayerActive()) {
                Track track = this.trackPlayerManager.getCurrentTrack();
                // The track branch counts as not playing when the queue is empty or there is no
                // current track, but it still uses the track's image if one exists.
                if (this.trackPlayerManager.getQueue().isEmpty() || track == null) {
                    playing = false;
                }
                if (track != null) {
                    nowPlayingImage = track.getImageUrl();
                }
                str = nowPlayingImage;
            } else if (this.advertisementPlayerManager.isAdSkipped() || this.videoPlayerManager.isVideoMode()) {
                Track it = this.videoPlayerManager.getCurrentTrack();
                if (it == null) {
                    playing = false;
                }
                if (it != null) {
                    nowPlayingImage = it.getImageUrl();
                }
                str = nowPlayingImage;
            } else if (!this.radioPlayerManager.isRadioActive()) {
                playing = false;
                str = "";
            } else {
                RadioShow radioShow = this.showsRepository.getCurrentShow();
                if (radioShow != null) {
                    nowPlayingImage = radioShow.getImageUrl();
                }
                str = nowPlayingImage;
            }
            homeView2.setNowPlayingImage(playing, str);
        }
    }

    /**
     * Cover tracks on the second player use showCoverHome and everything else uses openFeedTab. The
     * big player opens only when there is a track or a show to show in it.
     */
    private final void updatePlayingState() {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            Track currentTrack = this.trackPlayerManager.getCurrentTrack();
            RadioShow radioShow = this.showsRepository.getCurrentShow();
            if (currentTrack == null || !this.trackPlayerManager.isSecondPlayerActive() || !currentTrack.isCoverTrack()) {
                homeView2.openFeedTab();
            } else {
                homeView2.showCoverHome();
            }
            if (currentTrack != null || radioShow != null) {
                onOpenPrompt();
            }
        }
    }

    /**
     * Makes the same video-mode choice as prepareRadio. In video mode, an anonymous user or one
     * without a user name gets audio radio started instead. A named user gets the big player, with
     * the broadcast bridge buffering and paused. The now-playing image is refreshed last.
     */
    private final void updateUserState() {
        User user = this.authManager.getUser();
        String videoPlaybackUrl = this.socketConnection.getVideoPlaybackUrl();
        RadioPlayerController radioPlayerController = this.radioPlayerManager;
        boolean z = true;
        if (!this.socketConnection.isVideoReactActive() || videoPlaybackUrl == null) {
            z = false;
        }
        radioPlayerController.setVideoMode(z);
        this.radioPlayerManager.activateRadio();
        if (!this.radioPlayerManager.isVideoMode()) {
            this.radioPlayerManager.startRadio();
        } else if (user.isAnonymousUser() || !user.hasUserName()) {
            this.radioPlayerManager.startRadio();
        } else {
            onOpenPrompt();
            this.broadcastPlayerBridge.setBuffering(true);
            this.broadcastPlayerBridge.setPaused(true);
        }
        updateNowPlayingImage();
    }

    /**
     * Plays a shared cover track inside the queue sent with it and shows cover home. It opens the
     * big player after 1 s, then appends similar tracks fetched by the shared track's id. A
     * failure only shows its message.
     */
    public final void playShareTrack(String shareId) {
        this.disposables.add(this.luxeServices.getCoverTrackByShare(shareId).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<ShareTrack>() {
            @Override
            public final void accept(ShareTrack shareTrack) {
                HomeView view = homeView;
                if (view != null) {
                    view.showCoverHome();
                }
                QueueInfo queueInfo = new QueueInfo(5);
                queueInfo.setHasMoreTracks(false);
                TrackPlaySource source = new TrackPlaySource(5, 0, 5, 0);
                trackPlayerManager.playQueue(shareTrack.getTrack_queue(), shareTrack.getTrack(), queueInfo, source);
                appExecutor.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        onOpenPrompt();
                    }
                }, 1000L);
                firebaseAnalytics.logEvent("play_songs_from_share_link", null);
                playSimilarTracks(shareTrack.getTrack().id);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
            }
        }));
    }

    /**
     * Opens a shared cover playlist on cover home and plays it through playCoverPlaylist,
     * refreshing the player 500 ms later.
     */
    public final void openCoverShare(String shareId) {
        this.disposables.add(this.luxeServices.getCoversPlaylistByShare(shareId).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<CoverPlaylist>() {
            @Override
            public final void accept(CoverPlaylist coverPlaylist) {
                HomeView view = homeView;
                if (view != null) {
                    view.showCoverHome();
                }
                appExecutor.postDelayed(refreshTask, 500L);
                playCoverPlaylist(coverPlaylist);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
            }
        }));
    }

    /**
     * Opens a shared podcast show: the feed tab at once, a player refresh at 500 ms and the show
     * page at 1000 ms. Nothing is played.
     */
    public final void openRadioShowShare(String shareId) {
        this.disposables.add(this.luxeServices.getPodcastByShare(shareId).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<RadioShow>() {
            @Override
            public final void accept(final RadioShow radioShow) {
                firebaseAnalytics.logEvent("open_show_by_share_link", null);
                HomeView view = homeView;
                if (view != null) {
                    view.openFeedTab();
                }
                appExecutor.postDelayed(refreshTask, 500L);
                appExecutor.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        HomeView currentView = homeView;
                        if (currentView != null) {
                            currentView.openRadioShow(radioShow);
                        }
                    }
                }, 1000L);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
            }
        }));
    }

    /**
     * Fetches an album and opens it after 1 s, with a player refresh at 500 ms; unlike the share
     * openers, it switches no tab first.
     */
    public final void openAlbumById(int id) {
        this.disposables.add(this.luxeServices.getAlbum(id).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<Album>() {
            @Override
            public final void accept(final Album album) {
                firebaseAnalytics.logEvent("open_show_by_share_link", null);
                appExecutor.postDelayed(refreshTask, 500L);
                appExecutor.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        HomeView view = homeView;
                        if (view != null) {
                            view.openAlbum(album);
                        }
                    }
                }, 1000L);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
            }
        }));
    }

    /**
     * Opens a shared user playlist from the library tab. A user playlist whose owner id equals the
     * signed-in user's plays through playUserPlaylist. Any other playlist, including a non-user
     * one, plays as a cover playlist.
     */
    public final void openUserCoverShare(String shareId) {
        this.disposables.add(this.luxeServices.getUserCoversPlaylistByShare(shareId).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<CoverPlaylist>() {
            @Override
            public final void accept(CoverPlaylist coverPlaylist) {
                HomeView view = homeView;
                if (view != null) {
                    view.openLibrary();
                }
                appExecutor.postDelayed(refreshTask, 500L);
                if (coverPlaylist.isUserPlaylist()) {
                    int userId = coverPlaylist.getUserId();
                    User user = authManager.getUser();
                    if (userId == user.getUserId()) {
                        playUserPlaylist(coverPlaylist);
                        return;
                    }
                }
                playCoverPlaylist(coverPlaylist);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
            }
        }));
    }

    /**
     * Podcast counterpart of playSharedVideo. The feed tab opens, the show page follows at 500 ms
     * and the shared queue starts at the shared track. The big player opens at 1000 ms.
     */
    public final void playSharedPodcast(String sharedTrackID) {
        this.disposables.add(this.luxeServices.getPodcastTrackByShare(sharedTrackID).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new io.reactivex.functions.Consumer<ShareTrack>() {
            @Override
            public final void accept(ShareTrack shareTrack) {
                final RadioShow show = shareTrack.getShow();
                HomeView view = homeView;
                if (view != null) {
                    view.openFeedTab();
                }
                appExecutor.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        HomeView currentView = homeView;
                        if (currentView != null) {
                            currentView.openRadioShow(show);
                        }
                    }
                }, 500L);
                TrackPlaySource source = new TrackPlaySource(5, 0, 5, 0);
                trackPlayerManager.playQueue(shareTrack.getTrack_queue(), shareTrack.getTrack(), new QueueInfo(1), source);
                firebaseAnalytics.logEvent("play_podcast_from_share_link", null);
                appExecutor.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        onOpenPrompt();
                    }
                }, 1000L);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
            }
        }));
    }

    /**
     * Starts a queue at the playlist's first track, with hasMoreTracks off and the source tagged
     * with the playlist id, then opens the playlist page 1 s later. An empty playlist is turned
     * into null, so nothing plays, yet the page still opens.
     */
    private final void playCoverPlaylist(final CoverPlaylist coverPlaylist) {
        List<Track> list = coverPlaylist.getTracks();
        if (list.isEmpty()) {
            list = null;
        }
        if (list != null) {
            QueueInfo queueInfo = new QueueInfo(5);
            queueInfo.setHasMoreTracks(false);
            this.trackPlayerManager.playQueue(list, list.get(0), queueInfo, new TrackPlaySource(5, 0, 2, coverPlaylist.getId()));
        }
        this.appExecutor.postDelayed(new Runnable() {
            @Override
            public final void run() {
                HomeView view = homeView;
                if (view != null) {
                    view.openCoverPlaylist(coverPlaylist, 5, 0);
                }
            }
        }, 1000L);
    }

    /**
     * User-playlist version of playCoverPlaylist: the same empty rule and 1 s page open, but with
     * a different queue type and page.
     */
    private final void playUserPlaylist(final CoverPlaylist coverPlaylist) {
        List<Track> tracks = coverPlaylist.getTracks();
        if (!tracks.isEmpty()) {
            QueueInfo queueInfo = new QueueInfo(8);
            queueInfo.setHasMoreTracks(false);
            this.trackPlayerManager.playQueue(tracks, tracks.get(0), queueInfo, new TrackPlaySource(5, 0, 3, coverPlaylist.getId()));
        }
        this.appExecutor.postDelayed(new Runnable() {
            @Override
            public final void run() {
                HomeView view = homeView;
                if (view != null) {
                    view.openUserPlaylist(coverPlaylist, 5, 0);
                }
            }
        }, 1000L);
    }

    public final void showCoverPlaylist(CoverPlaylist coverPlaylist) {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.showCoverPlaylist(coverPlaylist);
        }
    }

    /**
     * Opens the user playlist detail page, not the cover playlist page, for the given playlist.
     */
    public final void showCoverDetail(CoverPlaylist coverPlaylist) {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.openUserPlaylistDetail(coverPlaylist);
        }
    }

    /**
     * Sets whether Vimeo ads may play. Turning them off also stops a Vimeo ad already running,
     * while turning them on starts nothing. onDetach always turns them off.
     */
    public final void setAdvertisingEnabled(boolean adsEnabled) {
        this.advertisementRepository.setAllowVimeoAds(adsEnabled);
        if (!adsEnabled && this.advertisementPlayerManager.isVimeoAd()) {
            this.advertisementPlayerManager.stopAdService();
        }
    }

    /**
     * Expands the player after 200 ms, if a view is attached by then.
     */
    public final void expandPlayerDelayed() {
        this.appExecutor.postDelayed(new Runnable() {
            @Override
            public final void run() {
                HomeView view = homeView;
                if (view != null) {
                    view.expandPlayer();
                }
            }
        }, 200L);
    }

    /**
     * Applies the stored player type. A type equal to the last one shown does nothing, and
     * lastPlayerType is kept across onDetach, so a re-attach with the same type redraws nothing.
     */
    public final void syncPlayerState() {
        showPlayerForType(this.playerPreferences.getCurrentPlayer());
    }

    /**
     * The id is opened only at the next attach; setting it while attached does not open it.
     */
    public final void setPendingShareId(String shareId) {
        this.pendingShareId = shareId;
    }

    public final void markPlayerRefresh() {
        this.playerRefreshPending = true;
    }

    /**
     * Opens pending content now if a view is attached. Otherwise it defers to the next attach,
     * where runStartupChecks calls back here with a view and clears the flag.
     */
    public final void processPendingNavigation() {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            this.deferredNavigation = false;
            homeView2.openPendingContent();
        } else {
            this.deferredNavigation = true;
        }
    }

    /**
     * Stores the link and dispatches it at once only when the gate is open; otherwise it waits for
     * attach, which tries again. Passing null clears a waiting link.
     */
    public final void setPendingLink(NotificationLinkInfo linkInfo) {
        this.pendingLink = linkInfo;
        if (linkInfo != null && this.canHandleLink) {
            handlePendingLink();
        }
    }

    /**
     * Clears the swipe player extra and the refresh flag only with a view attached; with none, the
     * flag stays set for the next attach.
     */
    private final void resetPlaybackView() {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.clearSwipePlayerExtra();
            this.playerRefreshPending = false;
        }
    }

    /**
     * Refresh run from attach. It runs the pending player refresh if one is flagged, shows tab
     * titles when anyTabBelowThreshold holds, runs one startup check, then updates the now-playing
     * image.
     */
    private final void refreshViewState() {
        if (this.playerRefreshPending) {
            updatePlayingState();
            resetPlaybackView();
        }
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.setTabTitlesVisible(this.tabClickPrefrences.anyTabBelowThreshold());
        }
        runStartupChecks();
        updateNowPlayingImage();
    }

    /**
     * Routes an ad tap by its call-to-action type. A null or empty value stops every type, even 1
     * and 2, which do not read it. Types 3, 4 and 6 to 9 need the value to be a decimal integer,
     * since Integer.parseInt throws NumberFormatException otherwise. Type 5 and unlisted types do
     * nothing. Example: type 7 with value 42 plays cover track 42.
     */
    public final void handleAdvertisementClick(Advertisement advertisement) {
        String ctaValue = advertisement.getCta_value();
        if (ctaValue == null || ctaValue.length() == 0) {
            return;
        }
        switch (advertisement.getCta_type()) {
            case 1:
                HomeView homeView2 = this.homeView;
                if (homeView2 != null) {
                    homeView2.showAdvertisement(advertisement);
                    return;
                }
                return;
            case 2:
                onRadioActivated();
                return;
            case 3:
                openPodcastDetailById(Integer.parseInt(ctaValue));
                return;
            case 4:
                playPodcastTrackById(Integer.parseInt(ctaValue));
                return;
            case 6:
                openAlbumById(Integer.parseInt(ctaValue));
                return;
            case 7:
                playCoverTrackById(Integer.parseInt(ctaValue));
                return;
            case 8:
                openCoverDetailById(Integer.parseInt(ctaValue));
                return;
            case 9:
                playPodcastVideoById(Integer.parseInt(ctaValue));
                return;
        }
    }

    public final void onPlayUpdateClicked() {
        this.firebaseAnalytics.logEvent("play_update_click_by_user", null);
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.showUpdateDialog();
        }
        // Saved so runStartupChecks resumes the in-app update flow. onUpdateDownloaded clears it again.
        this.luxePreferences.setPlayStoreUpdateInProgress(true);
    }

    /**
     * The rating event is logged only when a view is attached to open the page.
     */
    public final void onRateUsReview() {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            this.firebaseAnalytics.logEvent("rate_us_dialog_review", null);
            homeView2.openReviewPage();
        }
    }

    public final void onAppUpdateCompleted() {
        this.luxeAppUpdateManager.completeUpdate();
    }

    public final void onProfileRequested() {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.openSettings();
        }
    }

    public final void onTabFeedClicked() {
        this.firebaseAnalytics.logEvent("tab_click_feed", null);
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.openFeedTab();
        }
    }

    /**
     * Cover, podcast and library taps are counted even with no view attached, while feed taps are
     * logged but not counted. The counts feed the tab-title choice in refreshViewState.
     */
    public final void onTabCoverClicked() {
        this.firebaseAnalytics.logEvent("tab_click_cover", null);
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.openCoverTab();
        }
        this.tabClickPrefrences.incrementCoverTabClicks();
    }

    public final void onTabPodcastClicked() {
        this.firebaseAnalytics.logEvent("tab_click_podcast", null);
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.showPodcastTab();
        }
        this.tabClickPrefrences.incrementPodcastTabClicks();
    }

    public final void onTabLibraryClicked() {
        this.firebaseAnalytics.logEvent("tab_click_library", null);
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.openLibrary();
        }
        this.tabClickPrefrences.incrementLibraryTabClicks();
    }

    public final void onSearchClicked() {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.openSearching();
        }
    }

    public final void onRefreshRequested() {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.refreshFeed();
        }
    }

    public final void onProfileOpened() {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.openProfile();
        }
    }

    /**
     * With a user present, first sets up radio through updateUserState. It then shows the first
     * blocker that applies, in this order: room offline, anonymous user, missing user name. With
     * none, it shows the player for the current mode. With no user, nothing happens.
     */
    public final void onLiveBroadcastRequested() {
        User user = this.authManager.getUser();
        if (user != null) {
            updateUserState();
            if (!this.socketConnection.isReactStatus()) {
                HomeView homeView2 = this.homeView;
                if (homeView2 != null) {
                    homeView2.showReactOffline();
                }
            } else if (user.isAnonymousUser()) {
                HomeView homeView3 = this.homeView;
                if (homeView3 != null) {
                    homeView3.showLoginPrompt();
                }
            } else if (user.hasUserName()) {
                showPlayerForMode();
            } else {
                HomeView homeView4 = this.homeView;
                if (homeView4 != null) {
                    homeView4.showUsernamePrompt();
                }
            }
        }
    }

    public final void onStartupComplete() {
        onOpenPrompt();
        updateNowPlayingImage();
    }

    /**
     * Also reached from an ad tap of type 2; it opens the big player even in video mode, where
     * prepareRadio started no audio.
     */
    public final void onRadioActivated() {
        prepareRadio();
        onOpenPrompt();
        updateNowPlayingImage();
    }

    /**
     * Game activity is checked before sign-in state, so an anonymous user sees the offline state
     * when no game runs. With no user, nothing happens.
     */
    public final void onQuestionGameRequested() {
        User user = this.authManager.getUser();
        if (user != null) {
            if (!this.socketConnection.isGameActive()) {
                HomeView homeView2 = this.homeView;
                if (homeView2 != null) {
                    homeView2.showOfflineGameState();
                }
            } else if (user.isAnonymousUser()) {
                HomeView homeView3 = this.homeView;
                if (homeView3 != null) {
                    homeView3.showLoginPrompt();
                }
            } else {
                HomeView homeView4 = this.homeView;
                if (homeView4 != null) {
                    homeView4.openQuestionGame();
                }
            }
        }
    }

    /**
     * Binds a view. Auth listening starts for every caller, but the share id, deep link, startup
     * checks and player listeners run only for a signed-in user past the intro; otherwise the view
     * gets the intro or login screen. refreshViewState runs before the share link opens, and the
     * player listeners are added last.
     */
    public void attach(HomeView view) {
        this.homeView = view;
        this.authManager.addAuthStateChangeListener(this);
        if (this.authManager.isLoggedIn() && this.luxePreferences.isShowIntroScreen()) {
            view.showIntroScreen();
        } else if (this.authManager.isLoggedIn()) {
            // A share id stored in preferences overrides one set through setPendingShareId.
            String shareId = this.luxePreferences.getShareId();
            if (shareId != null) {
                this.pendingShareId = shareId;
            }
            // Radio show polling starts only if radio is already active at attach.
            if (this.radioPlayerManager.isRadioActive()) {
                scheduleRefresh();
            }
            refreshViewState();
            String pendingShareId2 = this.pendingShareId;
            if (pendingShareId2 != null) {
                view.openShareLink(pendingShareId2);
                // Cleared in both preferences and the field once opened, so the link opens only
                // once.
                this.luxePreferences.setShareId((String) null);
                this.pendingShareId = null;
            }
            if (this.pendingLink != null && this.canHandleLink) {
                handlePendingLink();
            }
            this.videoPlayerManager.addVideoStateListener(this);
            this.radioPlayerManager.addListener(this);
            this.trackPlayerManager.setOpenPromptListener(this);
            this.trackPlayerManager.addListener(this);
            this.playerPreferences.addListener(this);
        } else {
            view.showLoginScreen();
        }
    }

    /**
     * Update callbacks arrive from luxeAppUpdateManager.startUpdate, which is given this object.
     */
    @Override
    public void onUpdateDownloading() {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.showUpdateDownloading();
        }
    }

    @Override
    public void onUpdateDownloaded() {
        this.luxePreferences.setPlayStoreUpdateInProgress(false);
    }

    /**
     * Undoes attach in full: ads are turned off, listeners are removed, the poll and every queued
     * delayed post are cancelled, and in-flight requests are disposed. The gate is reopened here
     * because a cancelled post or disposed request would otherwise never reopen it. The view is
     * dropped last.
     */
    public void onDetach() {
        setAdvertisingEnabled(false);
        this.authManager.removeAuthStateChangeListener(this);
        this.luxeAppUpdateManager.release();
        cancelRefresh();
        this.appExecutor.cancelAll();
        this.canHandleLink = true;
        this.playerRefreshPending = false;
        this.disposables.clear();
        this.videoPlayerManager.removeVideoStateListener(this);
        this.radioPlayerManager.removeListener(this);
        this.trackPlayerManager.removeListener(this);
        this.trackPlayerManager.setOpenPromptListener(null);
        this.playerPreferences.removeListener(this);
        this.homeView = null;
    }

    /**
     * Falls back to the view's own app update dialog.
     */
    @Override
    public void onUpdateUnavailable() {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.showAppUpdateDialog();
        }
    }

    /**
     * Stops the radio show poll and redraws the thumbnail; the poll restarts only at an attach
     * with radio active.
     */
    @Override
    public void onQueueChanged() {
        cancelRefresh();
        updateNowPlayingImage();
    }

    @Override
    public void onPlayingStateChanged() {
        updateNowPlayingImage();
    }

    @Override
    public void onLoadingStateChanged() {
    }

    @Override
    public void onPositionUpdated() {
    }

    /**
     * The event is logged even with no view attached. It is called directly by the share and
     * deep-link handlers, and by the track player as its open-prompt listener.
     */
    @Override
    public void onOpenPrompt() {
        this.firebaseAnalytics.logEvent("open_big_player", null);
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.openBigPlayer();
        }
    }

    /**
     * Same as onQueueChanged, for video state changes.
     */
    @Override
    public void onVimeoStateChanged() {
        cancelRefresh();
        updateNowPlayingImage();
    }

    /**
     * Hands the Play Core update objects to the view, which starts the flow; with no view, the
     * flow is dropped.
     */
    @Override
    public void onUpdateFlowReady(com.google.android.play.core.appupdate.AppUpdateManager updateManager, com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo, int updateType) {
        HomeView homeView2 = this.homeView;
        if (homeView2 != null) {
            homeView2.startAppUpdateFlow(updateManager, appUpdateInfo, updateType);
        }
    }

    /**
     * On each VERIFIED state, merges two favourites requests and posts each non-empty list as its
     * own RefreshTrackSubscriptionsEvent as it arrives. With merge, the first error ends the
     * stream and is shown.
     */
    @Override
    public void onAuthStateChanged(AuthManager.AuthState authState) {
        if (authState != AuthManager.AuthState.VERIFIED) {
            return;
        }
        this.disposables.add(io.reactivex.Observable.<List<? extends Track>>merge((Iterable) kotlin.collections.CollectionsKt.listOf(new io.reactivex.Observable[]{this.luxeServices.getUserFavourites(1), this.luxeServices.getUserFavourites(2)})).compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(new io.reactivex.functions.Consumer<List<? extends Track>>() {
            @Override
            public final void accept(List<? extends Track> tracks) {
                if (tracks.isEmpty()) {
                    return;
                }
                eventBus.post(new RefreshTrackSubscriptionsEvent(tracks));
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                HomeView view = homeView;
                if (view != null) {
                    view.showError(throwable.getLocalizedMessage());
                }
            }
        }));
    }

    @Override
    public void onRadioStateChanged() {
    }

    /**
     * Before showing the new player, clears the others. Radio (1) resets video and clears the
     * track queue, the track player (2) resets video and podcast video (4) clears the track queue.
     * Other types clear nothing.
     */
    @Override
    public void onPlayerSwitched(int playerType) {
        if (playerType == 1) {
            this.videoPlayerManager.reset();
            this.trackPlayerManager.clearQueue();
        } else if (playerType != 2) {
            if (playerType == 4) {
                this.trackPlayerManager.clearQueue();
            }
        } else {
            this.videoPlayerManager.reset();
        }
        showPlayerForType(playerType);
    }

    public interface ItemSelectionListener {
        void onItemSelected(int position, int itemId);
    }

    public interface ScreenCallbacks {
        void onScreenShown();

        void onScreenHidden();

        void onScrollToTop();

        void onRefreshRequested();
    }

    /**
     * Screen operations the navigator drives. attach calls the view it is given directly;
     * everywhere else the stored homeView is null-checked first.
     */
    public interface HomeView {
        void showCoverHome();

        void showLoginPrompt();

        void showRateUsDialog();

        void showRadioPlayer();

        void showIntroScreen();

        void showLiveBroadcast();

        void showPodcastTab();

        void showUsernamePrompt();

        void showUpdateDialog();

        void expandPlayer();

        void openReactActivity();

        void showLiveBroadcastFragment();

        void showPodcastVideoPlayer();

        void clearSwipePlayerExtra();

        void showLoginScreen();

        void openSearching();

        void refreshFeed();

        void refreshPlayer();

        void showUpdateDownloading();

        void openBigPlayer();

        void openQuestionGame();

        void showTrackPlayer();

        void openSettings();

        void openPodcastShowById(int showId, int sourceType, int sourceId);

        void openCoverTracksById(int playlistId, boolean fromDeepLink);

        void startAppUpdateFlow(com.google.android.play.core.appupdate.AppUpdateManager updateManager, com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo, int updateType);

        void showWhatsNew(List<WhatsNewItem> items);

        void openRadioShow(RadioShow show);

        void openAlbum(Album album);

        void setNowPlayingImage(boolean playing, String imageUrl);

        void showOfflineGameState();

        void showError(String message);

        void setTabTitlesVisible(boolean show);

        void showAdvertisement(Advertisement advertisement);

        void openUserPlaylistDetail(CoverPlaylist playlist);

        void openCoverPlaylist(CoverPlaylist playlist, int sourceType, int sourceId);

        void showAppUpdateDialog();

        void openShareLink(String shareId);

        void openUserPlaylist(CoverPlaylist playlist, int sourceType, int sourceId);

        void showCoverPlaylist(CoverPlaylist playlist);

        void openCoverTab();

        void showReactOffline();

        void openFeedTab();

        void openProfile();

        void openLibrary();

        void openReviewPage();

        void openPendingContent();
    }

    /**
     * The toolbar's destinations (the live radio's react room, the profile, search and the quiz
     * game), opened by the dashboard for the tab screens whose toolbar was tapped.
     */
    public interface PlaybackEventListener {
        void requestLiveBroadcast();

        void requestProfile();

        void openSearching();

        void requestQuestionGame();
    }

    /**
     * Hears how far the big player has been dragged, to move the dashboard by that offset.
     */
    public interface ProgressListener {
        void setDashboardOffset(int offset, int duration);
    }
}
