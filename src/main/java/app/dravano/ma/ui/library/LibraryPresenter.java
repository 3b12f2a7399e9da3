/*
 * Drives a library screen through a LibraryView: attachView stores the view, subscribes this
 * object to the event bus and to auth changes, then loads the header, mix playlists and, for
 * signed-in users, cover playlists and two favourite-track lists. Each list load merges an offline
 * service call, whose errors become an empty stream, with an online call run on the io scheduler
 * and observed on the Android main thread, and pushes each emitted list to the view if one is
 * attached. The hasMoreTracks flag is shared across loads and read by playTrack, and
 * discoverTracks feeds playDiscover. detachView undoes attachView.
 */
package app.dravano.ma.ui.library;

import app.dravano.ma.data.prefs.PlaybackPreferences;
import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.ui.collection.TrackCollectionPresenter;
import app.dravano.ma.ui.home.DashboardNavigator;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;


import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthStateChangeListener;
import ma.dravano.model.GameStatusEvent;
import ma.dravano.model.Message;
import ma.dravano.model.MixPlaylist;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.User;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.event.GetMessagesEvent;
import ma.dravano.model.event.NewMessageEvent;
import ma.dravano.model.event.ReactStatusEvent;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerPreferences;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LibraryPresenter implements AuthStateChangeListener {

    /**
     * Service queried for fresh data; in the cover and favourites loads its calls are subscribed
     * on the io scheduler and observed on the main thread.
     */
    private final LuxeServices luxeServices;
    /**
     * Second instance of the same service type, used as the offline source; in the cover and
     * favourites loads its errors are turned into an empty stream.
     */
    private final LuxeServices offlineLuxeService;
    private final AuthManager authManager;
    private final TrackCollectionPresenter.TrackCollectionNavigator tabScreenOpener;
    private final PlaybackController playerManager;
    private final EventBus eventBus;
    private final FirebaseAnalytics analytics;
    private final OfflineManager offlineManager;
    private final PlayerPreferences trackPlayerPreferences;
    private final SocketConnection socketConnection;
    private final DashboardNavigator.PlaybackEventListener toolbarIconOpener;
    /**
     * Holds every load subscription; detachView clears it, which cancels loads still in flight.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Discover tracks from the latest mix playlist emission; replaced wholesale on each emission
     * and played by playDiscover, which does nothing while it is empty.
     */
    private final ArrayList<Track> discoverTracks;
    /**
     * Null before attachView and after detachView; every callback checks it, so results arriving
     * without a view are not shown, though playlist-id sync, track sync and discoverTracks updates
     * still run.
     */
    private LibraryView view;
    /**
     * Starts false; set true whenever a favourites list arrives and false when any load fails with
     * an IOException cause. playTrack only passes it on to the queue when it is false.
     */
    private boolean hasMoreTracks;

    /**
     * Rejects a null argument up front through the Kotlin intrinsics check, before any field is
     * assigned.
     */
    public LibraryPresenter(LuxeServices luxeServices,
                            LuxeServices offlineLuxeService,
                            AuthManager authManager,
                            TrackCollectionPresenter.TrackCollectionNavigator tabScreenOpener,
                            PlaybackController playerManager,
                            EventBus eventBus,
                            FirebaseAnalytics analyticas,
                            OfflineManager offlineManager,
                            PlayerPreferences traclPlayerPreferences,
                            SocketConnection socketConnection,
                            DashboardNavigator.PlaybackEventListener toolbarIconOpener,
                            PlaybackPreferences luxePreferences) {
        Intrinsics.checkParameterIsNotNull(luxeServices, "luxeServices");
        Intrinsics.checkParameterIsNotNull(offlineLuxeService, "offlineLuxeService");
        Intrinsics.checkParameterIsNotNull(authManager, "authManager");
        Intrinsics.checkParameterIsNotNull(tabScreenOpener, "tabScreenOpener");
        Intrinsics.checkParameterIsNotNull(playerManager, "playerManager");
        Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
        Intrinsics.checkParameterIsNotNull(analyticas, "analyticas");
        Intrinsics.checkParameterIsNotNull(offlineManager, "offlineManager");
        Intrinsics.checkParameterIsNotNull(traclPlayerPreferences, "traclPlayerPreferences");
        Intrinsics.checkParameterIsNotNull(socketConnection, "socketConnection");
        Intrinsics.checkParameterIsNotNull(toolbarIconOpener, "toolbarIconOpener");
        Intrinsics.checkParameterIsNotNull(luxePreferences, "luxePreferences");

        this.luxeServices = luxeServices;
        this.offlineLuxeService = offlineLuxeService;
        this.authManager = authManager;
        this.tabScreenOpener = tabScreenOpener;
        this.playerManager = playerManager;
        this.eventBus = eventBus;
        this.analytics = analyticas;
        this.offlineManager = offlineManager;
        this.trackPlayerPreferences = traclPlayerPreferences;
        this.socketConnection = socketConnection;
        this.toolbarIconOpener = toolbarIconOpener;

        disposables = new io.reactivex.disposables.CompositeDisposable();

        discoverTracks = new ArrayList<>();
    }

    /**
     * Must be balanced by detachView: greenrobot EventBus throws if the same subscriber is
     * registered twice, so calling attachView again without detachView in between fails.
     */
    public void attachView(LibraryView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        this.view = view;

        eventBus.register(this);
        authManager.addAuthStateChangeListener(this);
        loadContent();
    }

    /**
     * Reads the profile image URL and the socket's react and game flags at call time, so each bus
     * event redraws the header with current values; does nothing without a view.
     */
    private void updateHeader(boolean refreshMessages) {
        if (null != view)
            view.showHeader(authManager
                    .getProfileImageUrl(), socketConnection
                    .isReactStatus(), socketConnection
                    .isGameActive(), refreshMessages);
    }

    /**
     * Anonymous users stop after the header and mix playlists; cover playlists and favourites are
     * requested only for signed-in users. Also run on every VERIFIED auth change, adding fresh
     * subscriptions each time.
     */
    private void loadContent() {
        updateHeader(false);
        loadMixPlaylists();
        if (authManager.isAnonymous()) {
            return;
        }

        loadCoverPlaylists();
        loadFavouriteTracks();
    }

    /**
     * Collects ids of user playlists owned by the current user and hands them to the offline
     * manager. Example: playlists id 5 (user, owner 7), id 8 (not a user playlist) and id 9 (user,
     * owner 3) with current user 7 give [5]. A null list syncs an empty list.
     */
    private void storeUserPlaylistIds(List<? extends CoverPlaylist> coverPlaylists) {
        ArrayList<Integer> userPlaylis = new ArrayList<>();
        if (null != coverPlaylists) {
            for (CoverPlaylist content : coverPlaylists) {
                if (content.isUserPlaylist()) {
                    int userId = content.getUserId();
                    // Fetched for each user playlist; if no user is signed in while a user
                    // playlist is present, this throws NullPointerException.
                    User currentUser = authManager.getUser();
                    if (currentUser == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    int currentUserId = currentUser.getUserId();
                    if (userId == currentUserId) {
                        userPlaylis.add(content.getId());
                    }
                }
            }
        }
        offlineManager.syncUserPlaylist(userPlaylis);
    }

    /**
     * Both sources are merged, so the view may receive both the offline list and the online list,
     * in whichever order they arrive. Offline errors are swallowed into an empty stream; an online
     * error ends the merged stream, cancelling the offline call if it is still pending, and
     * reaches the error consumer.
     */
    private void loadCoverPlaylists() {
        io.reactivex.Observable<List<CoverPlaylist>> offlineCovers = offlineLuxeService
                .getLibraryPlaylists().onErrorResumeNext(ErrorToEmptyCoverPlaylists.INSTANCE);

        io.reactivex.Observable<List<CoverPlaylist>> onlineCovers = luxeServices.getLibraryPlaylists()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        disposables.add(io.reactivex.Observable.merge((Iterable) CollectionsKt.listOf(new io.reactivex.Observable[]{offlineCovers, onlineCovers})).compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(new io.reactivex.functions.Consumer<List<? extends CoverPlaylist>>() {
                    @Override
                    public final void accept(List<? extends CoverPlaylist> list) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "coverPlaylist");
                        // Debug-logs each playlist id; the loop has no other effect on the list.
                        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                        Iterator cpListIterator = list.iterator();

                        while(cpListIterator.hasNext()) {
                            CoverPlaylist coverPlaylistInd = (CoverPlaylist)cpListIterator.next();
                            timber.log.Timber.d("coverPlaylistInd %s ", Integer.valueOf(coverPlaylistInd.getId()));
                            collection.add(kotlin.Unit.INSTANCE);
                        }

                        LibraryView libraryView = LibraryPresenter.this.view;
                        if (libraryView != null) {
                            libraryView.showCoverPlaylists(list);
                        }

                        // Runs even when no view is attached, so offline playlist sync follows
                        // every emitted list, including the offline copy.
                        LibraryPresenter.this.storeUserPlaylistIds(list);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        // Only the wrapped cause is checked: an error whose cause is an
                        // IOException just clears hasMoreTracks without telling the view, while
                        // anything else, including a bare IOException with no cause, is shown as
                        // its localized message.
                        if (throwable.getCause() instanceof IOException) {
                            LibraryPresenter.this.hasMoreTracks = false;
                        } else {
                            LibraryView cpadapterView = LibraryPresenter.this.view;
                            if (cpadapterView != null) {
                                Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
                                cpadapterView.showError(throwable.getLocalizedMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * Loads two favourites lists, kind 1 and kind 2, as independent merged streams, so one failing
     * does not stop the other. Also called on its own by onTrackRefreshEvent.
     */
    private void loadFavouriteTracks() {
        io.reactivex.Observable<List<Track>> favouritesOffline = offlineLuxeService
                .getUserFavourites(1).onErrorResumeNext(ErrorToEmptyTrackList.INSTANCE);

        io.reactivex.Observable<List<Track>> favouritesOnline = this.luxeServices.getUserFavourites(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        disposables.add(io.reactivex.Observable.merge((Iterable) CollectionsKt.listOf(new io.reactivex.Observable[]{favouritesOffline, favouritesOnline})).compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(new io.reactivex.functions.Consumer<List<? extends Track>>() {
                    @Override
                    public final void accept(List<? extends Track> list) {
                        LibraryPresenter.this.hasMoreTracks = true;
                        // Kind 1 lists are synced under key -1 only when podcast auto-download is
                        // on; the view gets them as tab type 1 either way.
                        if (LibraryPresenter.this.trackPlayerPreferences.isAutoDownloadPodcast()) {
                            Intrinsics.checkExpressionValueIsNotNull(list, "favouriteTracks");
                            LibraryPresenter.this.offlineManager.syncTrack(-1, list);
                        }

                        LibraryView libraryView = LibraryPresenter.this.view;
                        if (libraryView != null) {
                            Intrinsics.checkExpressionValueIsNotNull(list, "favouriteTracks");
                            libraryView.showFavouriteTracks(list, 1);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        if (throwable.getCause() instanceof IOException) {
                            LibraryPresenter.this.hasMoreTracks = false;
                        } else {
                            LibraryView cpadapterView = LibraryPresenter.this.view;
                            if (cpadapterView != null) {
                                Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
                                cpadapterView.showError(throwable.getLocalizedMessage());
                            }
                        }
                    }
                }));

        // Same pattern for kind 2, synced under key -2 when cover auto-download is on and shown as
        // tab type 2.
        io.reactivex.Observable<List<Track>> favouritesOffline2 = offlineLuxeService
                .getUserFavourites(2).onErrorResumeNext(ErrorToEmptyFavouriteTracks.INSTANCE);

        io.reactivex.Observable<List<Track>> favouritesOnline2 = this.luxeServices.getUserFavourites(2)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        disposables.add(io.reactivex.Observable.merge((Iterable) CollectionsKt.listOf(new io.reactivex.Observable[]{favouritesOffline2, favouritesOnline2})).compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(new io.reactivex.functions.Consumer<List<? extends Track>>() {
                    @Override
                    public final void accept(List<? extends Track> list) {
                        LibraryPresenter.this.hasMoreTracks = true;
                        if (LibraryPresenter.this.trackPlayerPreferences.isAutoDownloadCover()) {
                            Intrinsics.checkExpressionValueIsNotNull(list, "favouriteTracks");
                            LibraryPresenter.this.offlineManager.syncTrack(-2, list);
                        }

                        LibraryView cpadapterView = LibraryPresenter.this.view;
                        if (cpadapterView != null) {
                            Intrinsics.checkExpressionValueIsNotNull(list, "favouriteTracks");
                            cpadapterView.showFavouriteTracks(list, 2);
                        }

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        if (throwable.getCause() instanceof IOException) {
                            LibraryPresenter.this.hasMoreTracks = false;
                        } else {
                            LibraryView cpadapterView = LibraryPresenter.this.view;
                            if (cpadapterView != null) {
                                Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
                                cpadapterView.showError(throwable.getLocalizedMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * Uses concat rather than merge: the online request is subscribed only after the offline one
     * completes, so the offline mix is handled first. If an error from the offline side reaches
     * concat, the online call never starts and the error consumer runs.
     */
    private void loadMixPlaylists() {
        disposables.add((
                io.reactivex.Observable.concat((Iterable) CollectionsKt.listOf(new io.reactivex.Observable[]{
                        offlineLuxeService
                                .getMixPlaylists().compose(NetworkErrorTransformer.Companion.getTransformer()),
                        luxeServices
                                .getMixPlaylists().compose(NetworkErrorTransformer.Companion.getTransformer())
                }))).subscribe(
                new io.reactivex.functions.Consumer<MixPlaylist>() {
                    @Override
                    public final void accept(MixPlaylist playlist) {
                        // discoverTracks is cleared and refilled even without a view, so
                        // playDiscover always uses the newest mix.
                        final List<Track> discover = playlist.getDiscover();
                        discoverTracks.clear();
                        discoverTracks.addAll(discover);

                        LibraryView view = LibraryPresenter.this.view;
                        if (view != null) {
                            Intrinsics.checkExpressionValueIsNotNull(playlist, "response");
                            view.showMixes(playlist);
                        }
                    }
                },
                new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        if (throwable.getCause() instanceof IOException) {
                            LibraryPresenter.this.hasMoreTracks = false;
                        } else {
                            LibraryView view = LibraryPresenter.this.view;
                            if (null != view) {
                                Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
                                view.showError(throwable.getLocalizedMessage());
                            }
                        }
                    }
                }
        ));
    }

    /**
     * clear disposes pending loads but leaves the composite reusable, so a later attachView can
     * add new subscriptions; unregistering stops bus and auth events reaching a detached
     * presenter.
     */
    public void detachView() {
        eventBus.unregister(this);
        authManager.removeAuthStateChangeListener(this);
        disposables.clear();
        view = null;
    }

    /**
     * Only 2 opens the songs tab; every other value, including 0 and 1, opens the podcasts tab.
     */
    public final void onTabSelected(int tab) {
        if (tab == 2) {
            tabScreenOpener.openSongsTab();
        } else {
            tabScreenOpener.openPodcastsTab();
        }
    }

    /**
     * Clears the queue, then plays the stored discover tracks starting from the first one, with
     * queue type 11 and launch source 11.
     */
    public final void playDiscover() {
        if (discoverTracks.isEmpty()) {
            return;
        }

        playerManager.clearQueue();

        QueueInfo queueInfo = new QueueInfo(11);
        TrackPlaySource playSource = new TrackPlaySource(3, 0, 11, 0);
        playerManager.playQueue(discoverTracks, discoverTracks.get(0), queueInfo, playSource);
    }

    public final void playTracks(List<? extends Track> tracks, Track track, int launchSource) {
        Intrinsics.checkParameterIsNotNull(tracks, "tracks");
        Intrinsics.checkParameterIsNotNull(track, "track");

        // Launch source 12 gives QueueInfo(12); any other gives QueueInfo(13). For example
        // launchSource 5 builds QueueInfo(13) and TrackPlaySource(3, 0, 5, 0). Unlike playDiscover
        // and playTrack, the existing queue is not cleared first.
        QueueInfo queueInfo = launchSource != 12 ? new QueueInfo(13) : new QueueInfo(12);
        TrackPlaySource playSource = new TrackPlaySource(3, 0, launchSource, 0);
        playerManager.playQueue((List) tracks, track, queueInfo, playSource);
    }

    /**
     * Chooses queue type and analytics event from whether the track is a cover track: cover tracks
     * give 17 with the songs event, others 16 with the podcast event. The event is logged before
     * the queue is cleared and replaced.
     */
    public final void playTrack(Track track, List<? extends Track> tracks) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        Intrinsics.checkParameterIsNotNull(tracks, "queue");

        int playType;
        String eventName;
        if (track.isCoverTrack()) {
            playType = 17;
            eventName = "play_songs_from_library_screen";
        } else {
            playType = 16;
            eventName = "play_podcast_from_library_screen";
        }

        analytics.logEvent(eventName, null);
        playerManager.clearQueue();

        QueueInfo queueInfo = new QueueInfo(playType);
        // The flag is only pushed when false; when true, QueueInfo keeps whatever its constructor
        // set.
        if (!this.hasMoreTracks)
            queueInfo.setHasMoreTracks(false);

        TrackPlaySource trackPlaySource = new TrackPlaySource(3, 0, 4, 0);
        playerManager.playQueue((List) tracks, track, queueInfo, trackPlaySource);
    }

    public final void onToolbarIconClick() {
        toolbarIconOpener.requestProfile();
    }

    public final void onSyncClick() {
        toolbarIconOpener.openSearching();
    }

    /**
     * Only asks the view to show downloads; nothing is reloaded.
     */
    public final void onRefreshClick() {
        LibraryView view = this.view;
        if (view != null) {
            view.showDownloads();
        }
    }

    /**
     * Logs the click first; anonymous users then get openUserContent and signed-in users the
     * podcasts login screen. onSongsClick, onPlaylistsClick and onAddPlaylistClick use the same
     * split, the last one without analytics.
     */
    public final void onPodcastsClick() {
        analytics.logEvent("library_podcasts_click", null);
        if (this.authManager.isAnonymous()) {
            LibraryView view = this.view;
            if (view != null) {
                view.openUserContent();
            }
        } else {
            LibraryView view = this.view;
            if (view != null) {
                view.showPodcastsLogin();
            }
        }
    }

    public final void onSongsClick() {
        analytics.logEvent("library_songs_click", null);
        if (this.authManager.isAnonymous()) {
            LibraryView view = this.view;
            if (view != null) {
                view.openUserContent();
            }
        } else {
            LibraryView view = this.view;
            if (view != null) {
                view.showSongsLogin();
            }
        }
    }

    /**
     * Both offline handlers only delegate to the navigation listener: this one requests the
     * question game and onOfflineSettingsClick the live broadcast.
     */
    public final void onOfflineClick() {
        toolbarIconOpener.requestQuestionGame();
    }

    public final void onOfflineSettingsClick() {
        toolbarIconOpener.requestLiveBroadcast();
    }

    public final void onPlaylistsClick() {
        analytics.logEvent("library_playlist_click", null);
        if (this.authManager.isAnonymous()) {
            LibraryView view = this.view;
            if (view != null) {
                view.openUserContent();
            }
        } else {
            LibraryView view = this.view;
            if (view != null) {
                view.showPlaylistsLogin();
            }
        }
    }

    public final void onAddPlaylistClick() {
        if (this.authManager.isAnonymous()) {
            LibraryView view = this.view;
            if (view != null) {
                view.openUserContent();
            }
        } else {
            LibraryView view = this.view;
            if (view != null) {
                view.showCreatePlaylistLogin();
            }
        }
    }

    /**
     * A user playlist owned by the current user opens through openOwnPlaylist and returns early;
     * any other playlist, including another user's, goes to openPlaylist.
     */
    public final void onPlaylistClick(CoverPlaylist coverPlaylist) {
        Intrinsics.checkParameterIsNotNull(coverPlaylist, "coverPlaylist");
        if (coverPlaylist.isUserPlaylist()) {
            int userId = coverPlaylist.getUserId();
            User currentUser = this.authManager.getUser();
            // As in storeUserPlaylistIds, a user playlist with no signed-in user throws
            // NullPointerException here.
            if (currentUser == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int currentUserId = currentUser.getUserId();
            if (userId == currentUserId) {
                LibraryPresenter.LibraryView view = this.view;
                if (null != view) {
                    view.openOwnPlaylist(coverPlaylist);
                }
                return;
            }
        }
        LibraryView view = this.view;
        if (view != null) {
            view.openPlaylist(coverPlaylist);
        }
    }

    /**
     * Podcasts are forwarded as tab type 2 and songs, below, as tab type 1.
     */
    public final void showPodcasts(List<? extends Track> tracks) {
        Intrinsics.checkParameterIsNotNull(tracks, "tracks");

        LibraryView cpadapterView = this.view;
        if (cpadapterView != null) {
            cpadapterView.showTracks(tracks, 2);
        }
    }

    public final void showSongs(List<? extends Track> tracks) {
        Intrinsics.checkParameterIsNotNull(tracks, "tracks");

        LibraryView cpadapterView = this.view;
        if (cpadapterView != null) {
            cpadapterView.showTracks(tracks, 1);
        }
    }

    /**
     * Opens the same songs tab as onTabSelected(2).
     */
    public final void openPlaylistsTab() {
        this.tabScreenOpener.openSongsTab();
    }

    /**
     * Only VERIFIED triggers a full reload; every other auth state is ignored.
     */
    @Override
    public void onAuthStateChanged(AuthManager.AuthState authState) {
        Intrinsics.checkParameterIsNotNull(authState, "authState");

        if (authState == AuthManager.AuthState.VERIFIED)
            loadContent();
    }

    /**
     * Bus handlers run on the main thread; game and react status changes redraw the header without
     * refreshing messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGameStatusEvent(GameStatusEvent gameStatusEvent) {
        Intrinsics.checkParameterIsNotNull(gameStatusEvent, "gameStatusEvent");
        updateHeader(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTrackRefreshEvent(TrackRefreshEvent trackRefreshEvent) {
        Intrinsics.checkParameterIsNotNull(trackRefreshEvent, "trackRefreshEvent");

        // Reloads only the two favourites lists, not cover playlists or mixes.
        loadFavouriteTracks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReactStatusEvent(ReactStatusEvent reactStatusEvent) {
        Intrinsics.checkParameterIsNotNull(reactStatusEvent, "reactStatusEvent");
        updateHeader(false);
    }

    /**
     * A new message always redraws the header with refreshMessages set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNewMessageEvent(NewMessageEvent newMessageEvent) {
        Intrinsics.checkParameterIsNotNull(newMessageEvent, "newMessageEvent");
        updateHeader(true);
    }

    /**
     * Sorts the list in place by the messages' natural order and checks only the last element; an
     * empty list does nothing. Example: three messages whose last one after sorting is active
     * redraw the header with refreshMessages true; if that last one is inactive, nothing happens
     * even when an earlier one is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGetMessagesEvent(GetMessagesEvent getMessagesEvent) {
        Intrinsics.checkParameterIsNotNull(getMessagesEvent, "getMessagesEvent");
        List messages = getMessagesEvent.getMessages();
        Intrinsics.checkExpressionValueIsNotNull(messages, "messages");
        if (!messages.isEmpty()) {
            CollectionsKt.sort(messages);
            Message lastMessage = (Message) messages.get(messages.size() - 1);
            Intrinsics.checkExpressionValueIsNotNull(lastMessage, "lastMessage");
            if (lastMessage.isMessageActive()) {
                updateHeader(true);
            }
        }
    }

    /**
     * Screen callbacks the presenter drives; tabType is 1 or 2 as passed by the favourite loads
     * and by showSongs and showPodcasts.
     */
    public interface LibraryView {

        void showFavouriteTracks(List<? extends Track> tracks, int tabType);

        void showCoverPlaylists(List<? extends CoverPlaylist> coverPlaylists);

        void showMixes(MixPlaylist mixPlaylist);

        void showTracks(List<? extends Track> tracks, int tabType);

        void showDownloads();

        void showError(String message);

        void showHeader(String profileImageUrl, boolean reactStatus, boolean gameActive, boolean refreshMessages);

        void openUserContent();

        void showSongsLogin();

        void openPlaylist(CoverPlaylist coverPlaylist);

        void openOwnPlaylist(CoverPlaylist coverPlaylist);

        void showCreatePlaylistLogin();

        void showPodcastsLogin();

        void showPlaylistsLogin();
    }
}
