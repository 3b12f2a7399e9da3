/*
 * Drives the podcast home screen between attach and detach: it wires a view to auth and EventBus
 * callbacks, loads podcast data and draws the header. Podcast data flows from two getPodcasts
 * calls through one concatenated Observable to the view. Header state (profile image, react and
 * game flags, new-message flag) is read again from authManager and socketConnection on each auth,
 * game, react or message event. Navigation calls go straight to the injected navigator or
 * homeRouter. The view field is non-null only between attach and detach, and refresh and the
 * delayed loading task check it before use.
 */
package app.dravano.ma.ui.podcast;

import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.ma.ui.home.DashboardNavigator;
import app.scheduler.Scheduler;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthStateChangeListener;
import ma.dravano.model.GameStatusEvent;
import ma.dravano.model.Message;
import ma.dravano.model.PodcastInfo;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.event.GetMessagesEvent;
import ma.dravano.model.event.NewMessageEvent;
import ma.dravano.model.event.ReactStatusEvent;
import ma.dravano.player.PlaybackController;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PodcastHomePresenter implements AuthStateChangeListener {

    private final LuxeServices podcastApi;
    private final LuxeServices showsApi;
    private final PodcastHomeNavigator navigator;
    private final PlaybackController player;
    private final Scheduler handler;
    private final FirebaseAnalytics analytics;
    private final EventBus eventBus;
    private final AuthManager authManager;
    private final SocketConnection socketConnection;
    /**
     * Set by attach and cleared by detach; while it is null, header refreshes are dropped.
     */
    private PodcastHomeView view;
    /**
     * Subscription of the current load; replaced by each loadData and disposed by cancelRequest.
     */
    private Disposable disposable;
    /**
     * Posted by loadData after a delay; the null check lets it run with no effect after detach,
     * since detach only clears the view.
     */
    private final Runnable showLoadingTask = () -> {
        if (view != null) view.setLoading(true);
    };
    private final DashboardNavigator.PlaybackEventListener homeRouter;

    PodcastHomePresenter(LuxeServices podcastApi, LuxeServices showsApi, PodcastHomeNavigator navigator, PlaybackController player, Scheduler handler, FirebaseAnalytics analytics, EventBus eventBus, AuthManager authManager, SocketConnection socketConnection, DashboardNavigator.PlaybackEventListener homeRouter) {
        this.podcastApi = podcastApi;
        this.navigator = navigator;
        this.player = player;
        this.handler = handler;
        this.analytics = analytics;
        this.eventBus = eventBus;
        this.authManager = authManager;
        this.socketConnection = socketConnection;
        this.homeRouter = homeRouter;
        this.showsApi = showsApi;
    }

    /**
     * Redraws only the header, reading the profile image and socket flags fresh each time;
     * newMessage is true only when called from the message events.
     */
    private void refresh(boolean newMessage) {
        if (view != null) {
            view.showHeader(authManager.getProfileImageUrl(), socketConnection.isReactStatus(), socketConnection.isGameActive(), newMessage);
        }
    }

    /**
     * Disposes the previous load so a reload does not leave two subscriptions delivering to the
     * view; a null or already disposed subscription is skipped.
     */
    private void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    private void loadData() {
        cancelRequest();
        // The loading indicator only appears if the request takes longer than 300 ms.
        handler.postDelayed(showLoadingTask, 300L);
        // A failure from showsApi becomes an empty stream, so concat moves on to podcastApi
        // instead of ending with an error.
        Observable<PodcastInfo> info = showsApi.getPodcasts()
                .onErrorResumeNext(Observable.empty());
        Observable<PodcastInfo> podcasts = podcastApi.getPodcasts();
        // concat subscribes to the second source only after the first completes, so the view can
        // receive showPodcastInfo twice: first the showsApi result, then the podcastApi result. An
        // error from podcastApi reaches the error callback.
        disposable = Observable
                .concat(Arrays.asList(info, podcasts))
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe(podcastInfo -> {
                            // Cancelling the task stops a spinner that has not appeared yet;
                            // setLoading(false) hides one that already has.
                            handler.cancel(showLoadingTask);
                            view.setLoading(false);
                            view.showPodcastInfo(podcastInfo, authManager.getProfileImageUrl(), socketConnection.isReactStatus(), socketConnection.isGameActive(), false);
                        },
                        error -> {
                            handler.cancel(showLoadingTask);
                            view.setLoading(false);
                            view.showError(error.getLocalizedMessage());
                        });

    }

    /**
     * Undoes attach: stops auth and bus callbacks and the running load, then drops the view so
     * later header refreshes do nothing.
     */
    public void detach() {
        authManager.removeAuthStateChangeListener(this);
        eventBus.unregister(this);
        cancelRequest();
        view = null;
    }

    /**
     * The view is stored before registering, because auth and bus callbacks can call refresh at
     * any time after registration; the first header has no new-message flag.
     */
    public void attach(PodcastHomeView view) {
        this.view = view;
        authManager.addAuthStateChangeListener(this);
        eventBus.register(this);
        analytics.logEvent("open_podcast_home_screen", null);
        loadData();
        refresh(false);
    }

    void playTracks(List<Track> queue, Track startTrack) {
        analytics.logEvent("play_podcast_from_podcast_home", null);
        // The same fixed source and queue values are used for every play started from this screen.
        TrackPlaySource source = new TrackPlaySource(9, 0, 10, 0);
        player.playQueue(queue, startTrack, new QueueInfo(6), source);
    }

    @Override
    public void onAuthStateChanged(AuthManager.AuthState auth) {
        // Every state except UNAUTHORIZED redraws the header with the current profile image;
        // UNAUTHORIZED leaves the header as it was.
        if (auth != AuthManager.AuthState.UNAUTHORIZED) {
            refresh(false);
        }
    }

    void openShow(RadioShow show) {
        analytics.logEvent("open_show_from_podcast_home", null);
        // 4 is passed as showOrigin, together with the show's own category id.
        navigator.openShow(show, 4, show.getCategory_id());
    }

    /**
     * The open methods hand off directly to homeRouter and keep no state.
     */
    void openPlayer() {
        homeRouter.requestQuestionGame();
    }

    void openSearch() {
        homeRouter.requestProfile();
    }

    void openLibrary() {
        homeRouter.requestLiveBroadcast();
    }

    void openSettings() {
        homeRouter.openSearching();
    }

    void reload() {
        loadData();
    }

    /**
     * Bus handlers run on the main thread, so they may update the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStatusEvent(GameStatusEvent event) {
        refresh(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessagesEvent(GetMessagesEvent event) {
        // The list is sorted in place, so the event's own list is reordered; an empty list changes
        // nothing.
        List<Message> messages = event.getMessages();
        if (!messages.isEmpty()) {
            Collections.sort(messages);
            // Only the last message after sorting counts. With three messages where only the last
            // is active, the flag turns on; if only the first is active, nothing happens.
            if (messages.get(messages.size() - 1).isMessageActive()) refresh(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(NewMessageEvent event) {
        refresh(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReactStatusEvent(ReactStatusEvent event) {
        refresh(false);
    }

    public interface PodcastHomeNavigator {
        void openShow(RadioShow show, int showOrigin, int categoryId);

        void openTab(int tab);
    }

    /**
     * Implemented by the screen; showPodcastInfo carries the header state along with the data, so
     * both are drawn in one call.
     */
    public interface PodcastHomeView {
        void setLoading(boolean loading);

        void showPodcastInfo(PodcastInfo podcastInfo, String imageUrl, boolean react, boolean game, boolean newMessage);

        void showError(String message);

        void showHeader(String image, boolean react, boolean game, boolean newMessage);
    }
}
