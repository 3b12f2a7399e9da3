/*
 * Drives the search screen. It loads search history and then featured playlists for the empty
 * state, runs searches and trims their results, and turns clicks into playback, analytics events
 * and view calls. State lives in fields that outlast the view: the last query, the history list,
 * the featured playlists and the cached trimmed results. attachView must come first and be paired
 * with detachView, which cancels pending requests, unregisters from the event bus and the player,
 * and drops the view. Each call through the view field is null-checked, so methods called while
 * detached still update state and analytics but touch no screen.
 */
package app.dravano.ui.searching;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.User;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.model.search.SearchHistory;
import ma.dravano.model.search.SearchResults;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SearchPresenter implements PlaybackController.PlaybackListener {
    private final LuxeServices luxeServices;
    private final PlaybackController playerManager;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final FirebaseAnalytics analytics;
    private final AnalyticsManager analyticsManager;
    /**
     * Null before attachView and after detachView; it is read afresh at each use instead of being
     * held in a local across callbacks.
     */
    private SearchView view;
    /**
     * Last submitted search text, reset to empty when the search box is cleared, and passed into
     * QueueInfo whenever a track is played.
     */
    private String query;
    /**
     * Recent searches, with entries added by playSearchResult going to the front; playTrack also
     * builds its play queue from this list.
     */
    private ArrayList<SearchHistory> searchHistory;
    /**
     * Featured playlists shown alongside the history in the empty state.
     */
    private ArrayList<CoverPlaylist> coverPlaylists;
    /**
     * Trimmed results of the last search; null until one succeeds, and kept across detach so
     * attachView can show them again without a new request.
     */
    private SearchResults searchResults;
    private final EventBus eventBus;
    private final AuthManager authManager;

    public SearchPresenter(LuxeServices luxeServices, PlaybackController playerManager,
            FirebaseAnalytics firebaseAnalytics, EventBus evetbus, AnalyticsManager analyticsManager,
            AuthManager authManager) {
        this.luxeServices = luxeServices;
        this.playerManager = playerManager;
        this.analytics = firebaseAnalytics;
        this.eventBus = evetbus;
        this.analyticsManager = analyticsManager;
        this.authManager = authManager;
        // One container for every request, so detachView can cancel them all together.
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.query = "";
        this.searchHistory = new ArrayList<>();
        this.coverPlaylists = new ArrayList<>();
    }

    /**
     * Caps the three result lists at ten items in total, keeping short lists whole, and writes the
     * trimmed lists back into the same response object, which it then returns. Keys 1, 2 and 3
     * stand for podcast tracks, covers and playlists, matching the setter loop below.
     */
    private SearchResults limitResults(SearchResults response) {
        List<Track> podcastTracks = response.getPodcastTrack();
        List<Track> coverTrack = response.getCovers();
        List<CoverPlaylist> playlist = response.getPlaylists();
        // Maps each category key to its list; the loop replaces entries with the shorter lists
        // that take returns.
        HashMap<Integer, List<?>> collection = new HashMap<>();
        collection.put(2, coverTrack);
        collection.put(1, podcastTracks);
        collection.put(3, playlist);
        Set<Integer> keys = collection.keySet();
        // Smallest lists come first; the last one fills whatever is left of ten slots.
        List<Integer> sortedKeys = CollectionsKt.sortedWith(keys, new SizeComparator(collection));
        // count is how many items the lists handled so far keep; i is the list's position in size
        // order.
        int count = 0;
        int i = 0;
        // Example with 1 podcast track, 5 covers and 8 playlists: the order is podcasts, covers,
        // playlists; podcasts keep 1 because that is under 3, so count is 1; covers at position 1
        // take (9 - 1) / 2 = 4, so count is 5; playlists come last and take 10 - 5 = 5, ten in
        // all.
        for (Integer type : sortedKeys) {
            int i2 = i + 1;
            List<?> items = collection.get(type);
            // A null list is skipped and adds nothing to count; the comparator ranks null first,
            // so it sits at the front.
            if (items != null) {
                // Lists with fewer than three items are never cut, whatever their position.
                if (items.size() >= 3) {
                    if (i == sortedKeys.size() - 1) {
                        int limit = 10 - count;
                        collection.put(type, CollectionsKt.take(items, limit));
                    } else if (i != 1) {
                        collection.put(type, CollectionsKt.take(items, 3));
                    } else {
                        // count is at most 3 at this point, so this limit is 3 or 4, and the last
                        // list is still left at least three slots.
                        int limit = (9 - count) / 2;
                        collection.put(type, CollectionsKt.take(items, limit));
                    }
                }
                List<?> limitedItems = collection.get(type);
                count += limitedItems != null ? limitedItems.size() : 0;
            }
            i = i2;
        }
        // Only non-empty lists are written back, each through the setter matching its key; for an
        // empty list the setter is not called.
        for (Integer num : collection.keySet()) {
            List<?> list = collection.get(num);
            if (!(list == null || list.isEmpty())) {
                if (num != null && num.intValue() == 2) {
                    response.setCovers((List<Track>) list);
                } else if (num != null && num.intValue() == 1) {
                    response.setPodcasts((List<Track>) list);
                } else if (num != null && num.intValue() == 3) {
                    response.setPlaylists((List<CoverPlaylist>) list);
                }
            }
        }
        return response;
    }

    /**
     * Marks the player's current track in the view; runs on attach and on every queue change.
     */
    private void updatePlayerState() {
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showTrackPlaying(this.playerManager.getCurrentTrack());
        }
    }

    /**
     * Shows the loader and fetches history. doAfterTerminate then starts loadPlaylists after
     * either success or failure, so the playlists are always requested and the empty state is
     * drawn from both lists.
     */
    private void loadSearchHistory() {
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showLoading();
        }
        this.disposables.add(this.luxeServices.getSearchHistory().compose(NetworkErrorTransformer.Companion.<List<SearchHistory>>getTransformer()).doAfterTerminate(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                SearchPresenter.this.loadPlaylists();
            }
        }).subscribe(new io.reactivex.functions.Consumer<List<SearchHistory>>() {
            @Override
            public final void accept(List<SearchHistory> response) {
                // A null response keeps the previous history instead of clearing it.
                if (response != null) {
                    SearchPresenter.this.searchHistory.clear();
                    SearchPresenter.this.searchHistory.addAll(response);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // The error is logged and shown, yet the playlist request still follows through
                // doAfterTerminate.
                timber.log.Timber.e(th);
                SearchView currentView = SearchPresenter.this.view;
                if (currentView != null) {
                    currentView.hideProgress();
                }
                SearchView errorView = SearchPresenter.this.view;
                if (errorView != null) {
                    errorView.showError(th.getLocalizedMessage());
                }
            }
        }));
    }

    /**
     * Replaces the featured playlists and shows them together with the current history; in the
     * load sequence only this success path calls showInitialState and hides the progress.
     */
    private void loadPlaylists() {
        this.disposables.add(this.luxeServices.getFeaturedPlaylists().compose(NetworkErrorTransformer.Companion.<List<CoverPlaylist>>getTransformer()).subscribe(new io.reactivex.functions.Consumer<List<? extends CoverPlaylist>>() {
            @Override
            public final void accept(List<? extends CoverPlaylist> response) {
                SearchPresenter.this.coverPlaylists.clear();
                SearchPresenter.this.coverPlaylists.addAll(response);
                SearchView currentView = SearchPresenter.this.view;
                if (currentView != null) {
                    currentView.showInitialState(SearchPresenter.this.coverPlaylists, SearchPresenter.this.searchHistory);
                }
                SearchView progressView = SearchPresenter.this.view;
                if (progressView != null) {
                    progressView.hideProgress();
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                SearchView currentView = SearchPresenter.this.view;
                if (currentView != null) {
                    currentView.hideProgress();
                }
                SearchView errorView = SearchPresenter.this.view;
                if (errorView != null) {
                    errorView.showError(th.getLocalizedMessage());
                }
            }
        }));
    }

    /**
     * Asks the server to clear the search history. The local list is emptied and the empty state
     * redrawn only when that succeeds, so after a failure the old entries stay in place and an
     * error is shown.
     */
    public final void reloadHistory() {
        this.disposables.add(this.luxeServices.clearSearchHistory().compose(NetworkErrorTransformer.Companion.<com.google.gson.JsonElement>getTransformer()).subscribe(new io.reactivex.functions.Consumer<com.google.gson.JsonElement>() {
            @Override
            public final void accept(com.google.gson.JsonElement response) {
                SearchPresenter.this.searchHistory.clear();
                SearchView currentView = SearchPresenter.this.view;
                if (currentView != null) {
                    currentView.showInitialState(SearchPresenter.this.coverPlaylists, SearchPresenter.this.searchHistory);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                SearchView currentView = SearchPresenter.this.view;
                if (currentView != null) {
                    currentView.showError(th.getLocalizedMessage());
                }
            }
        }));
    }

    /**
     * Shows the full cached list for one category: 1 gives podcast tracks, 2 gives covers, and any
     * other value gives playlists. Does nothing until a search has succeeded.
     */
    public final void showCategory(int type) {
        if (this.searchResults != null) {
            List<Track> list;
            if (type != 1) {
                if (type != 2) {
                    SearchView searchView = this.view;
                    if (searchView != null) {
                        List<CoverPlaylist> playlists = this.searchResults.getPlaylists();
                        searchView.showPlaylists(playlists);
                    }
                    return;
                }
                SearchView searchView = this.view;
                if (searchView != null) {
                    list = this.searchResults.getCovers();
                    searchView.showCategoryTracks(type, list);
                }
                return;
            }
            SearchView searchView = this.view;
            if (searchView != null) {
                list = this.searchResults.getPodcastTrack();
                searchView.showCategoryTracks(type, list);
            }
        }
    }

    /**
     * Registers with the event bus and the player, then either redisplays cached results or starts
     * the history and playlist load. greenrobot EventBus rejects registering the same subscriber
     * twice, so each call must be matched by detachView before the next one.
     */
    public void attachView(SearchView view) {
        this.view = view;
        updatePlayerState();
        this.eventBus.register(this);
        this.playerManager.addListener(this);
        if (this.searchResults != null) {
            // Uses the parameter directly, since it was just stored in the view field.
            view.showResults(this.searchResults);
            return;
        }
        loadSearchHistory();
    }

    /**
     * Empty text resets the query and returns to the empty state. Any other text only switches the
     * view into searching mode, because the request waits for performSearch. Cached results are
     * left as they are.
     */
    public final void onSearchTextChanged(String search) {
        if (search.length() == 0) {
            this.query = "";
            SearchView searchView = this.view;
            if (searchView != null) {
                searchView.showInitialState(this.coverPlaylists, this.searchHistory);
                return;
            }
            return;
        }
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showSearching();
        }
    }

    public final void onTrackClicked(Track track) {
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showTrack(track);
        }
    }

    public final void onCoverPlaylistClicked(CoverPlaylist coverPlaylist) {
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showPlaylistOptions(coverPlaylist);
        }
    }

    /**
     * clear, not dispose, so the same container accepts new requests after the next attachView;
     * clearing cancels pending requests so their callbacks do not run.
     */
    public void detachView() {
        this.disposables.clear();
        this.eventBus.unregister(this);
        this.playerManager.removeListener(this);
        this.view = null;
    }

    public final void onCategorySelected(int type) {
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showCategory(type);
        }
    }

    /**
     * Logs the event, stores the query and requests results. On success, limitResults trims the
     * response in place and caches it, so the object handed to showResults is that same trimmed
     * object.
     */
    public final void performSearch(String search) {
        this.analytics.logEvent("search_click_from_search_screen", null);
        this.query = search;
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showLoading();
        }
        this.disposables.add(LuxeServices.LuxeServicesDefaults.searchWithDefaults(this.luxeServices, search, 0, 0, 6, null)
                .compose(NetworkErrorTransformer.Companion.<SearchResults>getTransformer()).subscribe(new io.reactivex.functions.Consumer<SearchResults>() {
            @Override
            public final void accept(SearchResults response) {
                SearchPresenter searchPresenter = SearchPresenter.this;
                searchPresenter.searchResults = searchPresenter.limitResults(response);
                SearchView currentView = SearchPresenter.this.view;
                if (currentView != null) {
                    currentView.showResults(response);
                }
                SearchView progressView = SearchPresenter.this.view;
                if (progressView != null) {
                    progressView.hideProgress();
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                SearchView currentView = SearchPresenter.this.view;
                if (currentView != null) {
                    currentView.hideProgress();
                }
                SearchView errorView = SearchPresenter.this.view;
                if (errorView != null) {
                    errorView.showError(th.getLocalizedMessage());
                }
            }
        }));
    }

    public final void openTrackInfo(Track selectedTrack) {
        this.analytics.logEvent("open_info_from_search_screen", null);
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showTrackInfo(selectedTrack);
        }
    }

    public final void openPlaylistDetails(CoverPlaylist coverPlaylist) {
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showPlaylistInfo(coverPlaylist);
        }
    }

    /**
     * Only hides the loader; the query and the cached results remain.
     */
    public final void onClearSearch() {
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.hideLoading();
        }
    }

    /**
     * Plays a track chosen from the history. A podcast track gets a queue of the history's podcast
     * tracks with queue id 14. Any other track gets the history's cover tracks with queue id 15.
     * Both queues are tagged with the current query.
     */
    public final void playTrack(Track track) {
        int queueId;
        List<Track> filterCoverTracks;
        if (track.isPodcastTrack()) {
            this.analytics.logEvent("play_songs_from_search_screen", null);
            queueId = 14;
            filterCoverTracks = TrackFilters.filterPodcastTracksFromHistory(this.searchHistory);
        } else {
            this.analytics.logEvent("play_podcast_from_search_screen", null);
            queueId = 15;
            filterCoverTracks = TrackFilters.filterCoverTracksFromHistory(this.searchHistory);
        }
        this.playerManager.playQueue(filterCoverTracks, track, new QueueInfo(queueId, this.query), new TrackPlaySource(6, 0, 6, 0));
    }

    public final void onPlaylistOpened(CoverPlaylist playlist) {
        showPlaylist(playlist);
    }

    /**
     * Uses the same split as playTrack, but the queue comes from the cached search results instead
     * of the history. Does nothing until a search has succeeded.
     */
    public final void playSearchResult(Track selectedTrack) {
        if (this.searchResults != null) {
            int queueId;
            List<Track> filterCoverTracks;
            if (selectedTrack.isPodcastTrack()) {
                this.analytics.logEvent("play_songs_from_search_screen", null);
                queueId = 14;
                List<Track> podcastTrack = this.searchResults.getPodcastTrack();
                filterCoverTracks = TrackFilters.filterPodcastTracks(podcastTrack);
            } else {
                this.analytics.logEvent("play_podcast_from_search_screen", null);
                queueId = 15;
                List<Track> covers = this.searchResults.getCovers();
                filterCoverTracks = TrackFilters.filterCoverTracks(covers);
            }
            // The chosen track becomes a history entry at the front. contains relies on
            // SearchHistory equality, so an entry already present is neither duplicated nor moved.
            SearchHistory historyEntry = new SearchHistory(selectedTrack.type, selectedTrack, null, 4, null);
            if (!this.searchHistory.contains(historyEntry)) {
                this.searchHistory.add(0, historyEntry);
            }
            // The recent-search event is sent on every play, even when the entry was already in
            // the history.
            this.analyticsManager.addRecentSearchEvent(selectedTrack.id, selectedTrack.type);
            this.playerManager.playQueue(filterCoverTracks, selectedTrack, new QueueInfo(queueId, this.query), new TrackPlaySource(6, 0, 6, 0));
        }
    }

    /**
     * Records a recent-search event, type 4 for user playlists and 3 otherwise. It opens the owner
     * menu only when a user playlist belongs to the signed-in user, and the public menu for every
     * other playlist. The signed-in user is looked up only for user playlists.
     */
    public final void handlePlaylistClick(CoverPlaylist coverPlaylist) {
        int type = coverPlaylist.isUserPlaylist() ? 4 : 3;
        this.analyticsManager.addRecentSearchEvent(coverPlaylist.getId(), type);
        if (coverPlaylist.isUserPlaylist()) {
            int userId = coverPlaylist.getUserId();
            User user = this.authManager.getUser();
            if (userId == user.getUserId()) {
                SearchView searchView = this.view;
                if (searchView != null) {
                    searchView.showOwnPlaylistMenu(coverPlaylist);
                    return;
                }
                return;
            }
        }
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showPublicPlaylistMenu(coverPlaylist);
        }
    }

    /**
     * Player queue changes refresh which track the view marks as playing.
     */
    @Override
    public void onQueueChanged() {
        updatePlayerState();
    }

    public final void onPlaylistClicked(CoverPlaylist playlist) {
        showPlaylist(playlist);
    }

    @Override
    public void onPositionUpdated() {
    }

    /**
     * Applies the same event and ownership test as handlePlaylistClick. It opens the playlist item
     * for the user's own playlists and the playlist menu for the rest. onPlaylistOpened and
     * onPlaylistClicked both route here.
     */
    public final void showPlaylist(CoverPlaylist coverPlaylist) {
        int type = coverPlaylist.isUserPlaylist() ? 4 : 3;
        this.analyticsManager.addRecentSearchEvent(coverPlaylist.getId(), type);
        if (coverPlaylist.isUserPlaylist()) {
            int userId = coverPlaylist.getUserId();
            User user = this.authManager.getUser();
            if (userId == user.getUserId()) {
                SearchView searchView = this.view;
                if (searchView != null) {
                    searchView.showPlaylistItem(coverPlaylist);
                    return;
                }
                return;
            }
        }
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showPlaylistMenu(coverPlaylist);
        }
    }

    public final void updatePlaylist(CoverPlaylist coverPlaylist) {
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.showPlaylistUpdate(coverPlaylist);
        }
    }

    /**
     * Delivered on the main thread for any CoverPlaylist posted to the bus, but only between
     * attachView and detachView, while the presenter is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshCoverPlaylist(CoverPlaylist coverPlaylist) {
        SearchView searchView = this.view;
        if (searchView != null) {
            searchView.refreshPlaylist(coverPlaylist);
        }
    }

    /**
     * Main-thread delivery of a changed track, so the view can update it wherever it is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTrackRefreshEvent(TrackRefreshEvent trackRefreshEvent) {
        SearchView searchView = this.view;
        if (searchView != null) {
            Track track = trackRefreshEvent.getTrack();
            searchView.updateTrack(track);
        }
    }

    /**
     * Screen operations the presenter calls on the object passed to attachView.
     */
    public interface SearchView {
        void showSearching();

        void showLoading();

        void showCategory(int type);

        void showCategoryTracks(int type, List<? extends Track> tracks);

        void showError(String message);

        void showInitialState(List<? extends CoverPlaylist> playlists, List<SearchHistory> history);

        void showTrack(Track track);

        void showPlaylistItem(CoverPlaylist playlist);

        void showResults(SearchResults results);

        void hideLoading();

        void showTrackInfo(Track track);

        void showTrackPlaying(Track track);

        void showPlaylistUpdate(CoverPlaylist playlist);

        void updateTrack(Track track);

        void showPlaylistInfo(CoverPlaylist playlist);

        void showPlaylists(List<? extends CoverPlaylist> playlists);

        void refreshPlaylist(CoverPlaylist playlist);

        void showPlaylistMenu(CoverPlaylist playlist);

        void hideProgress();

        void showOwnPlaylistMenu(CoverPlaylist playlist);

        void showPublicPlaylistMenu(CoverPlaylist playlist);

        void showPlaylistOptions(CoverPlaylist playlist);
    }
}
