/*
 * Runs a live-broadcast player screen. It passes state between a player bridge, a radio
 * controller, a socket connection, a show repository and a sleep timer, and pushes the results to
 * one attached view. attach registers the presenter with the event bus, the bridge, the radio
 * controller and the sleep timer, then reads the playback URL from the socket; when a URL exists
 * it starts playback, a periodic show reload and the timer display. detach undoes each
 * registration and cancels pending work. Playback state is shared through the bridge's paused flag
 * and the stopped, pausedByApp and inBackground fields, which the callbacks and UI handlers read
 * and rewrite. Every view call is null-checked, so calls arriving after detach skip the view
 * updates.
 */
package app.dravano.media.ui.player.liveBroadcast;

import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.ma.ui.player.PlayerEventListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.scheduler.Scheduler;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.Message;
import ma.dravano.model.RadioShow;
import ma.dravano.model.User;
import ma.dravano.model.event.GetMessagesEvent;
import ma.dravano.model.event.NewMessageEvent;
import ma.dravano.model.event.ReactStatusEvent;
import ma.dravano.player.RadioPlayerController;
import ma.dravano.player.SleepTimerListener;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.SleepTimerOption;
import ma.dravano.player.shows.ShowRepository;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the live broadcast screen, acting as listener for bridge playback events, radio
 * state and sleep-timer changes once attached.
 */
public final class LiveBroadcastPresenter implements PlaybackListener,
        RadioPlayerController.RadioStateListener, SleepTimerListener {

    private final FirebaseAnalytics analytics;
    private final AuthManager authManager;
    private final EventBus eventBus;
    private final SocketConnection socketConnection;
    private final ShowRepository showsRepository;
    private final RadioPlayerController radioPlayerManager;
    /**
     * Period of the show-reload interval; the first tick fires at zero delay, so attach triggers a
     * reload at once.
     */
    private final int refreshIntervalSeconds;
    private final PlayerBridge playerBridge;
    private final Scheduler executor;
    private final PlayerEventListener bigPlayerOpener;
    private final SleepTimerManager sleepTimer;
    /**
     * When set, and a playback URL exists at attach, the chat screen is posted 100 ms later.
     */
    private final boolean autoStart;

    /**
     * Playback URL copied from the socket on attach and on each react status event; while null,
     * playOrResume skips opening the web view.
     */
    private String reactLink;
    /**
     * Holds at most one interval subscription, because startRefreshTimer cancels the previous one
     * first.
     */
    private Disposable refreshSubscription;
    /**
     * Cleared rather than disposed on detach, so RxJava lets the same container take new loads
     * after a later attach.
     */
    private final CompositeDisposable disposables;
    /**
     * Null between detach and the next attach.
     */
    private LiveBroadcastView view;
    /**
     * Changed only through setInBackground; while true, radio state changes are not mirrored into
     * the bridge and onReady may resume playback.
     */
    private boolean inBackground;
    /**
     * Set by pauseAndRemember and consumed by syncPlayback, which resets it when it pauses the
     * radio.
     */
    private boolean pausedByApp;
    /**
     * Set true only by onError; play, toggle, react click and detach reset it. It is passed to
     * showSchedule and blocks onResumeRequested.
     */
    private boolean stopped;

    /**
     * Posted with a 500 ms delay, so the indicator appears only if no later call cancels it within
     * that time.
     */
    private final Runnable showLoadingRunnable = new Runnable() {
        @Override
        public final void run() {
            LiveBroadcastView it = LiveBroadcastPresenter.this.view;
            if (it != null) {
                it.setProgressVisible(true);
            }
        }
    };
    /**
     * Runs 3.5 s after a toggle or resume; if the bridge still reports paused, the view is asked
     * to refresh playback.
     */
    private final Runnable checkPlaybackRunnable = new Runnable() {
        @Override
        public final void run() {
            if (LiveBroadcastPresenter.this.playerBridge.isPaused()) {
                LiveBroadcastView it = LiveBroadcastPresenter.this.view;
                if (it != null) {
                    it.refreshPlayback();
                }
            }
        }
    };

    public interface LiveBroadcastView {
        void setSleepTimerProgress(float progress);

        void setProgressVisible(boolean visible);

        void onDetached();

        void onPlaybackResumed();

        void showLoading();

        void notifyNewMessage();

        void showChatScreen();

        void showStopped();

        void refreshPlayback();

        void openReactWebView(PlayerBridge playerBridge, String reactLink);

        void setSleepTimer(SleepTimerOption sleepTimerOption);

        void showReactUnavailable();

        void setReactEnabled(boolean reactEnabled);

        void showRetry();

        void showUsernamePrompt();

        void showError(String message);

        void hideLoading();

        void showNoConnection();

        void setPlaying(boolean playing);

        void showReactStatusMessage();

        void hideControls();

        void showShowInfo(RadioShow radioShow);

        void showSchedule(RadioShow radioShow, List<? extends RadioShow> futureShows, boolean radioPlaying, boolean actualRadioState);

        void showLoginPrompt();
    }

    /**
     * Only stores collaborators; nothing is registered or started until attach.
     */
    public LiveBroadcastPresenter(FirebaseAnalytics firebaseAnalytics, AuthManager authManager, EventBus eventBus,
            SocketConnection socketConnection, ShowRepository showsRepository, RadioPlayerController radioPlayerManager,
            int refreshIntervalSeconds, PlayerBridge playerBridge, Scheduler executor,
            PlayerEventListener bigPlayerOpener, SleepTimerManager sleepTimer, boolean autoStart) {
        this.analytics = firebaseAnalytics;
        this.authManager = authManager;
        this.eventBus = eventBus;
        this.socketConnection = socketConnection;
        this.showsRepository = showsRepository;
        this.radioPlayerManager = radioPlayerManager;
        this.refreshIntervalSeconds = refreshIntervalSeconds;
        this.playerBridge = playerBridge;
        this.executor = executor;
        this.bigPlayerOpener = bigPlayerOpener;
        this.sleepTimer = sleepTimer;
        this.autoStart = autoStart;
        this.disposables = new CompositeDisposable();
    }

    /**
     * When the bridge reports paused, this flags pausedByApp and starts the radio, so a later
     * syncPlayback can pause it again.
     */
    private void pauseAndRemember() {
        if (this.playerBridge.isPaused()) {
            this.pausedByApp = true;
            this.radioPlayerManager.startRadio();
        }
    }

    private void scheduleShowUpdate() {
        // The runnable is posted without a stored reference, so detach cannot cancel it; it
        // re-reads the view and does nothing if detached.
        this.executor.postDelayed(new Runnable() {
            @Override
            public final void run() {
                LiveBroadcastView it = LiveBroadcastPresenter.this.view;
                if (it != null) {
                    it.showChatScreen();
                }
            }
        }, 100L);
    }

    private void startRefreshTimer() {
        this.cancelRefreshTimer();
        // Ticks are delivered on the Android main thread. An error shows its message and ends the
        // subscription, after which no further reloads happen.
        this.refreshSubscription = Observable.interval(0L, this.refreshIntervalSeconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long it) {
                LiveBroadcastPresenter.this.loadShows();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwed) {
                LiveBroadcastView it = LiveBroadcastPresenter.this.view;
                if (it != null) {
                    it.showError(throwed.getLocalizedMessage());
                }
            }
        });
    }

    private void cancelPlaybackCheck() {
        this.executor.cancel(this.checkPlaybackRunnable);
    }

    /**
     * If the bridge is not paused, it is switched to paused and playback is started. The screen
     * then depends on the socket's react status and, when enabled, on the user: anonymous gets the
     * login prompt, a named user the chat, others the username prompt. A null user changes
     * nothing.
     */
    public final void onReactClicked() {
        this.analytics.logEvent("open_react_from_radio_screen", null);
        if (!this.playerBridge.isPaused()) {
            this.playerBridge.setPaused(true);
            this.stopped = false;
            this.playOrResume();
        }

        if (!this.socketConnection.isReactStatus()) {
            LiveBroadcastView view = this.view;
            if (view != null) {
                view.showReactUnavailable();
                return;
            }
        } else {
            User it = this.authManager.getUser();
            if (it != null) {
                LiveBroadcastView view = this.view;
                if (view != null) {
                    if (it.isAnonymousUser()) {
                        view.showLoginPrompt();
                    } else if (it.hasUserName()) {
                        view.showChatScreen();
                    } else {
                        view.showUsernamePrompt();
                    }
                }
            }
        }

    }

    private void scheduleLoadingIndicator(boolean visible) {
        // Cancelling first matters: a true followed by a false within 500 ms removes the pending
        // runnable and hides the indicator, so it never shows.
        this.executor.cancel(this.showLoadingRunnable);
        if (visible) {
            this.executor.postDelayed(this.showLoadingRunnable, 500L);
        } else {
            LiveBroadcastView it = this.view;
            if (it != null) {
                it.setProgressVisible(false);
            }
        }

    }

    // Pauses the radio when it was flagged by pauseAndRemember but is no longer on, or when it is on and no force is given.
    private void syncPlayback(boolean force) {
        // && binds tighter than ||, so this reads (pausedByApp and radio off) or (no force and
        // radio on). attach passes true, so only the first case can apply there.
        if (this.pausedByApp && !this.radioPlayerManager.isRadioOn() || !force && this.radioPlayerManager.isRadioOn()) {
            this.pausedByApp = false;
            this.radioPlayerManager.pauseRadio();
        }

    }

    private void connectSocketIfNeeded() {
        // With no connected socket, video mode is turned off and the ad container hidden.
        if (!this.socketConnection.isSocketConnected()) {
            this.leaveBroadcast();
        }

    }

    private void loadShows() {
        // The loaded list itself is ignored; refreshShowInfo reads current and future shows back
        // from the repository. Adding to disposables lets detach drop a pending load.
        this.disposables.add(this.showsRepository.loadShows(false).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribe(new Consumer<List<RadioShow>>() {
            @Override
            public final void accept(List<RadioShow> it) {
                LiveBroadcastPresenter.this.refreshShowInfo();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwed) {
                LiveBroadcastView it = LiveBroadcastPresenter.this.view;
                if (it != null) {
                    it.showError(throwed.getLocalizedMessage());
                }
            }
        }));
    }

    /**
     * Shows the stopped state, hides the loading indicator at once and redraws the schedule.
     */
    private void showStoppedState() {
        LiveBroadcastView it = this.view;
        if (it != null) {
            it.showStopped();
        }
        this.scheduleLoadingIndicator(false);
        this.refreshShowInfo();
    }

    /**
     * With a URL, an already initialized bridge leads to the no-connection view, otherwise the web
     * view is opened with the URL. Either way the delayed loading indicator is armed and the
     * schedule redrawn.
     */
    private void playOrResume() {
        String it = this.reactLink;
        if (it != null) {
            if (this.playerBridge.isInitialized()) {
                LiveBroadcastView view = this.view;
                if (view != null) {
                    view.showNoConnection();
                }
            } else {
                LiveBroadcastView view = this.view;
                if (view != null) {
                    view.openReactWebView(this.playerBridge, it);
                }
            }
        }

        this.scheduleLoadingIndicator(true);
        this.refreshShowInfo();
    }

    /**
     * The view is updated only when there is a current show and at least one future show;
     * otherwise the previous schedule stays on screen.
     */
    private void refreshShowInfo() {
        RadioShow it = this.showsRepository.getCurrentShow();
        List<RadioShow> futureShows = this.showsRepository.getFutureShows();
        if (it != null) {
            if (!futureShows.isEmpty()) {
                LiveBroadcastView view = this.view;
                if (view != null) {
                    view.showSchedule(it, futureShows, this.playerBridge.isPaused(), this.stopped);
                }
            }
        }

    }

    private void showSleepTimer() {
        LiveBroadcastView it = this.view;
        if (it != null) {
            it.setSleepTimerProgress(this.sleepTimer.getProgressPercent());
        }

    }

    /**
     * Order matters: the view is set before any callback can reach it, and listeners are
     * registered before playback starts. greenrobot EventBus throws if the same subscriber
     * registers twice, so each attach needs a detach before the next one.
     */
    public void attach(LiveBroadcastView view) {
        this.view = view;
        if (this.playerBridge.isBuffering()) {
            // A bridge found buffering is cleared and the presenter enters background mode. Since
            // inBackground starts false, setInBackground runs either playOrResume or the
            // pause-and-stop path.
            this.playerBridge.setBuffering(false);
            setInBackground(true);
        }

        this.syncPlayback(true);
        this.sleepTimer.setSleepTimerListener(this);
        this.eventBus.register(this);
        this.playerBridge.addListener(this);
        this.radioPlayerManager.addListener(this);
        this.reactLink = this.socketConnection.getVideoPlaybackUrl();
        if (this.reactLink != null) {
            if (this.radioPlayerManager.isRadioOn()) {
                // If the radio is on, the bridge is marked paused before playOrResume runs.
                this.playerBridge.setPaused(true);
            }

            this.playOrResume();
            // Replays the socket's cached status as if an event arrived; a null status is accepted
            // by the handler.
            this.onReactStatusEvent(this.socketConnection.getLastReactStatus());
            this.startRefreshTimer();
            this.showSleepTimer();
            if (this.autoStart) {
                this.scheduleShowUpdate();
            }
        } else {
            this.connectSocketIfNeeded();
        }

    }

    /**
     * stopped is reset and pauseAndRemember runs while the view is still set. The view is nulled
     * last, so onDetached still reaches it and later callbacks find no view.
     */
    public void detach() {
        this.stopped = false;
        this.pauseAndRemember();
        LiveBroadcastView view = this.view;
        if (view != null) {
            view.onDetached();
        }

        this.eventBus.unregister(this);
        this.executor.cancel(this.showLoadingRunnable);
        this.cancelPlaybackCheck();
        this.sleepTimer.setSleepTimerListener(null);
        this.radioPlayerManager.removeListener(this);
        this.playerBridge.removeListener(this);
        // clear keeps the container usable for the next attach, unlike dispose.
        this.disposables.clear();
        this.cancelRefreshTimer();
        this.view = null;
    }

    public final void onToggleRequested() {
        // The check is cancelled before rescheduling, so only one 3.5 s check is pending after a
        // toggle.
        this.toggleLive();
        this.cancelPlaybackCheck();
        this.schedulePlaybackCheck();
    }

    @Override
    public void onBuffering(boolean buffering) {
        this.scheduleLoadingIndicator(buffering);
    }

    @Override
    public void onReady() {
        // Playback is resumed here only in background mode with the bridge paused.
        if (this.inBackground && this.playerBridge.isPaused()) {
            this.playOrResume();
        }

        this.scheduleLoadingIndicator(false);
    }

    @Override
    public void onPlaying() {
        // A bridge that is not paused shows the stopped state; otherwise syncPlayback(false)
        // pauses the radio if it is on.
        if (!this.playerBridge.isPaused()) {
            this.showStoppedState();
        } else {
            this.syncPlayback(false);
        }

        this.scheduleLoadingIndicator(false);
    }

    @Override
    public void onEnded() {
        this.playerBridge.setPaused(false);
        this.refreshShowInfo();
        this.scheduleLoadingIndicator(false);
    }

    @Override
    public void onError() {
        this.playerBridge.setPaused(false);
        // Marks the session stopped so onResumeRequested is ignored until a play, toggle or react
        // click resets the flag.
        this.stopped = true;
        this.scheduleLoadingIndicator(false);
        this.refreshShowInfo();
        this.doStopAndRefresh();
    }

    @Override
    public void onRadioStateChanged() {
        // In the foreground the bridge's paused flag mirrors the radio: radio on means paused
        // true.
        if (!this.inBackground) {
            this.playerBridge.setPaused(this.radioPlayerManager.isRadioOn());
        }
    }

    public final void onInfoClicked() {
        this.analytics.logEvent("open_info_show_by_big_player", null);
        LiveBroadcastView view = this.view;
        if (view != null) {
            view.showShowInfo(this.showsRepository.getCurrentShow());
        }
    }

    @Override
    public void onStateChanged() {
        this.showSleepTimer();
    }

    public final void onSleepTimerClosed() {
        LiveBroadcastView view = this.view;
        if (view != null) {
            view.hideControls();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onNewMessageEvent(NewMessageEvent newMessageEvent) {
        LiveBroadcastView it = this.view;
        if (it != null) {
            it.notifyNewMessage();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onReactStatusEvent(ReactStatusEvent reactStatusEvent) {
        // The message appears only for an explicit false status. The enabled flag comes from the
        // socket's current status, not from the event.
        if (reactStatusEvent != null && !reactStatusEvent.isReactStatus()) {
            LiveBroadcastView view = this.view;
            if (view != null) {
                view.showReactStatusMessage();
            }
        }

        this.reactLink = this.socketConnection.getVideoPlaybackUrl();
        LiveBroadcastView view = this.view;
        if (view != null) {
            view.setReactEnabled(this.socketConnection.isReactStatus());
        }
        this.connectSocketIfNeeded();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onGetMessagesEvent(GetMessagesEvent getMessagesEvent) {
        List<Message> messages = getMessagesEvent.getMessages();
        if (!messages.isEmpty()) {
            // Sorts the event's own list in place by Message's natural order, so the last element
            // is the greatest; only that one decides the notification. An empty list does nothing.
            kotlin.collections.CollectionsKt.sort(messages);
            Message lastMessage = messages.get(messages.size() - 1);
            if (lastMessage.isMessageActive()) {
                LiveBroadcastView view = this.view;
                if (view != null) {
                    view.notifyNewMessage();
                }
            }
        }

    }

    /**
     * Clears stopped and marks the bridge paused before starting playback, the same path
     * onReactClicked takes.
     */
    public final void onPlayPressed() {
        this.stopped = false;
        this.playerBridge.setPaused(true);
        this.playOrResume();
    }

    public final void showReactStatusMessage() {
        LiveBroadcastView view = this.view;
        if (view != null) {
            view.showReactStatusMessage();
        }
    }

    public final void onResumeRequested() {
        // Ignored after onError until stopped is cleared. This does not cancel an earlier check,
        // so repeated calls can leave several checks pending.
        if (!this.stopped) {
            LiveBroadcastView view = this.view;
            if (view != null) {
                view.onPlaybackResumed();
            }

            this.schedulePlaybackCheck();
        }
    }

    public final void setPlayingState(boolean visible) {
        LiveBroadcastView view;
        if (visible) {
            view = this.view;
            if (view != null) {
                view.showLoading();
            }
        } else {
            view = this.view;
            if (view != null) {
                view.hideLoading();
            }
        }

    }

    public final void onBigPlayerRequested() {
        this.bigPlayerOpener.closePanelOrCollapsePlayer();
    }

    /**
     * Turns off video mode on the radio controller and hides the ad container.
     */
    public final void leaveBroadcast() {
        this.radioPlayerManager.setVideoMode(false);
        this.bigPlayerOpener.hideAdContainer();
    }

    public final void doStopAndRefresh() {
        this.cancelPlaybackCheck();
        LiveBroadcastView view = this.view;
        if (view != null) {
            view.refreshPlayback();
        }

    }

    public final void onShowsLoadError() {
        LiveBroadcastView view = this.view;
        if (view != null) {
            view.showRetry();
        }

    }

    public final void onSleepTimeSet(SleepTimerOption sleepTime) {
        this.sleepTimer.setState(sleepTime);
        this.showSleepTimer();
    }

    public final void setPlaying(boolean playing) {
        // The pending check is dropped because the view is refreshed directly here.
        this.cancelPlaybackCheck();
        LiveBroadcastView view = this.view;
        if (view != null) {
            view.refreshPlayback();
        }
        LiveBroadcastView current = this.view;
        if (current != null) {
            current.setPlaying(playing);
        }

    }

    public final void setInBackground(boolean background) {
        // Acts only on a change. Entering the background with a paused bridge resumes playback;
        // every other change pauses via pauseAndRemember and shows the stopped state. For example,
        // going from true to false with a paused bridge sets pausedByApp, starts the radio and
        // shows stopped.
        if (this.inBackground != background) {
            this.inBackground = background;
            if (background && this.playerBridge.isPaused()) {
                this.playOrResume();
            } else {
                this.pauseAndRemember();
                this.showStoppedState();
            }
        }

    }

    private void schedulePlaybackCheck() {
        this.executor.postDelayed(this.checkPlaybackRunnable, 3500L);
    }

    public final void updateSleepTimerUi() {
        LiveBroadcastView view = this.view;
        if (view != null) {
            view.setSleepTimer(this.sleepTimer.getState());
        }

    }

    public final void toggleLive() {
        PlayerBridge bridge = this.playerBridge;
        // Example: paused false becomes true, syncPlayback(false) pauses a running radio, then
        // playOrResume runs. Paused true becomes false and the stopped state is shown.
        bridge.setPaused(!bridge.isPaused());
        this.stopped = false;
        this.syncPlayback(false);
        if (this.playerBridge.isPaused()) {
            this.playOrResume();
        } else {
            this.showStoppedState();
        }

    }

    public final void onShowSelected(RadioShow radioShow) {
        LiveBroadcastView view = this.view;
        if (view != null) {
            view.showShowInfo(radioShow);
        }

    }

    /**
     * Does nothing when no timer is running; the field is nulled so the next start begins clean.
     */
    private void cancelRefreshTimer() {
        Disposable subscription = this.refreshSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        this.refreshSubscription = null;
    }

}
