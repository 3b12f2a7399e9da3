/*
 * Holds the state of one playlist info screen and mediates between the view, the REST API, the
 * event bus and the auth state. attach renders the playlist and registers for CoverPlaylist
 * events. detach unregisters, cancels pending requests and drops the view, so calls must alternate
 * attach, then detach. Follow and unfollow choose an endpoint by whether the playlist is a user
 * playlist, set the local subscribed flag on success, and post the playlist on the bus, where this
 * presenter receives it and re-renders. Anonymous users are routed to login for following and
 * saving.
 */
package app.dravano.ma.ui.cover.playlistInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaylistInfoPresenter {


    private final LuxeServices api;

    private View2 view;

    /**
     * Tracks follow and unfollow requests so detach can cancel them together; clear, unlike
     * dispose, leaves the container usable after the next attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final EventBus eventBus;

    /**
     * Holds only the latest share request, kept apart from disposables so that a new share can
     * cancel the previous one.
     */
    private Disposable subscription;

    /**
     * Replaced by any CoverPlaylist that arrives on the event bus while a view is attached.
     */
    private CoverPlaylist playlist;

    private AuthManager authManager;

    public PlaylistInfoPresenter(final CoverPlaylist playlist,
                                 final LuxeServices api, final EventBus eventBus, final AuthManager authManager) {
        this.playlist = playlist;
        this.api = api;
        this.eventBus = eventBus;
        this.authManager = authManager;
    }

    /**
     * The id is sent as a one-element array; on success the playlist is marked subscribed and
     * posted, so onRefreshCoverPlaylist re-renders the follow label, and on error the localized
     * message is shown.
     */
    private void followPlaylist() {
        if (playlist.isUserPlaylist()) {
            disposables.add(api
                    .subscribeUserCoversPlaylists(new int[]{
                            playlist.getId()
                    })
                    .compose(NetworkErrorTransformer.getTransformer())
                    .subscribe(response -> {
                        playlist.setIsSubscribed(true);
                        eventBus.post(playlist);
                    }, error -> view.showMessage(error.getLocalizedMessage())));
        } else {
            disposables.add(api
                    .subscribePlaylists(new int[]{
                            playlist.getId()
                    })
                    .compose(NetworkErrorTransformer.getTransformer())
                    .subscribe(response -> {
                        playlist.setIsSubscribed(true);
                        eventBus.post(playlist);
                    }, error -> view.showMessage(error.getLocalizedMessage())));
        }

    }

    /**
     * Mirrors followPlaylist with the unsubscribe endpoints and sets the flag to false on success.
     */
    private void unfollowPlaylist() {
        if (playlist.isUserPlaylist()) {
            disposables.add(api
                    .unsubscribeUserCoversPlaylists(new int[]{
                            playlist.getId()
                    })
                    .compose(NetworkErrorTransformer.getTransformer())
                    .subscribe(response -> {
                        playlist.setIsSubscribed(false);
                        eventBus.post(playlist);
                    }, error -> view.showMessage(error.getLocalizedMessage())));
        } else {
            disposables.add(api
                    .unsubscribePlaylists(new int[]{
                            playlist.getId()
                    })
                    .compose(NetworkErrorTransformer.getTransformer())
                    .subscribe(response -> {
                        playlist.setIsSubscribed(false);
                        eventBus.post(playlist);
                    }, error -> view.showMessage(error.getLocalizedMessage())));
        }
    }

    /**
     * The null check covers screens where share was never tapped; clearing disposables cancels
     * in-flight follow requests before the view reference is dropped.
     */
    public void detach() {
        if (subscription != null)
            subscription.dispose();
        eventBus.unregister(this);
        disposables.clear();
        this.view = null;
    }

    /**
     * Renders before registering, so the first render uses the injected playlist; registering
     * again without a detach in between would make EventBus throw.
     */
    public void attach(View2 view) {
        this.view = view;
        view.showPlaylist(playlist);
        eventBus.register(this);
    }

    void close() {
        this.view.close();
    }

    /**
     * Cancels any earlier share request so that only the most recent link opens the sharing
     * screen.
     */
    void share() {
        if (subscription != null)
            subscription.dispose();
        // The share link type depends on whether the playlist was created by a user
        int type = playlist.isUserPlaylist() ? 5 : 3;

        subscription = api.generateShareLink(type, playlist.getId())
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe(shareLink -> {
                            view.openSharing(shareLink, playlist);

                        },
                        error -> {
                            view.showMessage(error.getLocalizedMessage());

                        });


    }

    /**
     * Anonymous users are sent to login; otherwise the create-playlist screen opens with the
     * current playlist, but only while a view is attached.
     */
    void saveSongs() {
        if (authManager.isAnonymous()) {
            this.view.openLogin();
        } else if (this.view != null) {
            this.view.openCreatePlaylist(this.playlist);
        }

    }

    /**
     * The request depends on the local flag; for example, isSubscribed true leads to
     * unfollowPlaylist.
     */
    void toggleFollow() {
        if (authManager.isAnonymous()) {
            this.view.openLogin();
        } else {
            if (playlist.isSubscribed()) {
                unfollowPlaylist();
            } else {
                followPlaylist();
            }
        }
    }

    /**
     * Delivered on the main thread so showPlaylist can touch views, and the null check ignores
     * events when no view is attached. Any posted CoverPlaylist replaces the current one,
     * including this presenter's own follow results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCoverPlaylist(final CoverPlaylist playlist) {
        if (view == null) {
            return;
        }


        this.playlist = playlist;

        view.showPlaylist(playlist);
    }

    /**
     * Screen operations the presenter drives; PlaylistInfoFragment implements them.
     */
    interface View2 {
        void close();

        void showMessage(String message);

        void openSharing(String shareLink, CoverPlaylist coverPlaylist);

        void openLogin();

        void openCreatePlaylist(CoverPlaylist playlist);

        void showPlaylist(CoverPlaylist playlist);
    }
}
