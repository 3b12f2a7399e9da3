/*
 * Loads cover collections for the home screen and pushes them to the attached CoverHomeView,
 * together with toolbar state read from AuthManager and SocketConnection. attach registers for
 * auth changes and EventBus events and starts a load. detach undoes all three and clears view, so
 * any later callback is either unsubscribed or skips a null view. A load shows the refresh
 * indicator only if it runs longer than 500 ms, and the indicator is hidden when a result or an
 * error arrives. Navigation calls go to the PlaylistNavigator or to the DashboardNavigator
 * listener.
 */
package app.dravano.ma.ui.cover;

import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.ma.ui.home.DashboardNavigator;
import app.scheduler.Scheduler;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthStateChangeListener;
import ma.dravano.model.GameStatusEvent;
import ma.dravano.model.Message;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.covers.CoversCollection;
import ma.dravano.model.event.GetMessagesEvent;
import ma.dravano.model.event.NewMessageEvent;
import ma.dravano.model.event.ReactStatusEvent;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoverHomePresenter implements AuthStateChangeListener {

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final DashboardNavigator.PlaybackEventListener homeRouter;
    private final PlaylistNavigator navigator;
    private final Scheduler handler;
    private final LuxeServices coverService;
    private final LuxeServices messageService;
    private CoverHomeView view;
    private final EventBus eventBus;
    private final AuthManager authManager;
    private final SocketConnection socketConnection;
    /**
     * Turns the indicator on. loadCovers posts it with a 500 ms delay and finishLoading cancels
     * it. It checks view because detach does not cancel it.
     */
    private final Runnable hideProgressTask;


    public interface PlaylistNavigator {
        void routeToPlaylist(CoverPlaylist playlist, int source, int id);

    }


    public CoverHomePresenter(LuxeServices coverService, PlaylistNavigator navigator, Scheduler scheduler,
                              DashboardNavigator.PlaybackEventListener homeRouter, EventBus eventBus, AuthManager authManager, SocketConnection socketConnection, LuxeServices messageService) {
        this.coverService = coverService;
        this.handler = scheduler;
        this.navigator = navigator;
        this.homeRouter = homeRouter;
        this.eventBus = eventBus;
        this.authManager = authManager;
        this.socketConnection = socketConnection;
        this.messageService = messageService;
        this.hideProgressTask = () -> {
            if (view != null) {
                view.setRefreshing(true);
            }
        };
    }

    /**
     * Sends toolbar state only. isRefreshing is true only from the two message event handlers.
     */
    private void updateView(boolean isRefreshing) {

        if(view != null)
        view.showCovers(authManager.getProfileImageUrl(), socketConnection.isReactStatus(), socketConnection.isGameActive(), isRefreshing);
    }


    /**
     * Runs two requests in sequence, message service first and then cover service. Each emitted
     * list goes to the view separately.
     */
    private void loadCovers() {
        handler.postDelayed(hideProgressTask, 500);
        // Errors from the message service become an empty stream, so a failure there still lets
        // concat move on to the cover service.
        io.reactivex.Observable<List<CoversCollection>> getMessagesOnErrorCollections = messageService.getCoversCollections().onErrorResumeNext((Throwable ex) -> io.reactivex.Observable.empty());
        io.reactivex.Observable<List<CoversCollection>> getCoversList = coverService.getCoversCollections();

        // Order matters here. concat subscribes to the cover request only after the message
        // request completes, so the cover list is delivered last.
        List<io.reactivex.Observable<List<CoversCollection>>> requests = Arrays.asList(getMessagesOnErrorCollections, getCoversList);

        disposables.add(io.reactivex.Observable.concat(requests)
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe(collections -> {
                    // Runs for each emitted list, so the indicator is hidden as soon as the first
                    // list arrives.
                    finishLoading();





                    // Null or empty lists are dropped, which leaves whatever the view already
                    // shows.
                    if (!(collections == null || collections.isEmpty()) ) {
                        if(view != null)
                        view.showCollections(collections,authManager.getProfileImageUrl(),socketConnection.isReactStatus(),socketConnection.isGameActive(),false);
                    }

                }, throwable -> {
                       throwable.printStackTrace();

                    finishLoading();

                    view.showError(throwable.getMessage());
                }));
    }

    private void finishLoading() {
        // Cancelling removes a pending delayed show, so a load that finishes in under 500 ms never
        // displays the indicator.
        handler.cancel(hideProgressTask);
        view.setRefreshing(false);
    }

    public void detach() {

        authManager.removeAuthStateChangeListener(this);
        disposables.clear();
        eventBus.unregister(this);
        view = null;
    }


    /**
     * view is set before the load starts so that its callbacks have a target. updateView(false)
     * then sends toolbar state at once, without waiting for the network.
     */
    public void attach(CoverHomeView view) {
        this.view = view;
        authManager.addAuthStateChangeListener(this);
        eventBus.register(this);

        loadCovers();
        updateView(false);
    }

    @Override
    public void onAuthStateChanged(AuthManager.AuthState newState) {
        // Any state other than UNAUTHORIZED refreshes the toolbar state.
        if (newState != AuthManager.AuthState.UNAUTHORIZED) {
            updateView(false);
        }
    }

    /**
     * Passes a fixed source of 2, with the row position as the id.
     */
    void openPlaylist(CoverPlaylist playlist, int position) {
        navigator.routeToPlaylist(playlist, 2, position);
    }


    void navigateToSearch(){
        homeRouter.requestQuestionGame();
    }

    void navigateToMenu(){
        homeRouter.requestProfile();
    }

    void navigateToNotifications(){
        homeRouter.requestLiveBroadcast();
    }

    void navigateToHome(){
        homeRouter.openSearching();
    }

    void refresh() {
        // Skipped while detached, because a load then has no view to report to.
        if (view == null) return;
        loadCovers();
    }


    /**
     * showCovers updates toolbar state only, showCollections also delivers the collections, and
     * setRefreshing toggles the loading indicator.
     */
    public interface CoverHomeView {
        void showError(String errorMessage);

        void showCovers(String profileImageUrl, boolean isReactActive, boolean isGameActive,boolean isRefreshing);

        void showCollections(List<CoversCollection> collections,String profileImageUrl, boolean isReactActive, boolean isGameActive,boolean isRefreshing);


        void setRefreshing(boolean isRefreshing);
    }



    /**
     * ThreadMode.MAIN delivers these events on the main thread, so the view can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStatusEvent(GameStatusEvent event) {
        updateView(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessagesEvent(GetMessagesEvent event) {

        // Sorts the event's own list in place by Message's natural order and checks only the last
        // element. An empty list changes nothing.
        List<Message> messages = event.getMessages();

        if(!messages.isEmpty()) {

            Collections.sort(messages);

            boolean isFirstActive = messages.get(messages.size() - 1).isMessageActive();

            if(isFirstActive) {

                updateView(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(NewMessageEvent event) {
        updateView(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReactStatusEvent(ReactStatusEvent event) {
        updateView(false);
    }
    
}
