/*
 * Drives a paged search-results list for one query and one result type: it shows the results the
 * caller already holds, then fetches further pages of 30 from the search service each time
 * loadNextPage runs. attachView must come first, because it stores the view, registers with the
 * event bus and the playback controller, shows the seed list and starts the first fetch.
 * detachView undoes each of these and disposes any request still running. The loaded count and the
 * loading flag are shared between these calls and the response callbacks, which keeps page offsets
 * continuous and allows only one request at a time.
 */
package app.dravano.ma.ui.searching.more;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.model.search.SearchResults;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SearchListPresenter implements PlaybackController.PlaybackListener {
  /**
   * Seed playlists, shown only when searchType is neither 1 nor 2.
   */
  private final List<CoverPlaylist> playlists;
  private final int searchType;
  /**
   * Seed tracks, shown when searchType is 1 or 2.
   */
  private final List<Track> tracks;
  private final String searchQuery;
  private final LuxeServices services;
  private final PlaybackController playerManager;
  private final AuthManager authManager;
  private final io.reactivex.disposables.CompositeDisposable disposables;
  private final EventBus eventBus;
  private final AnalyticsManager analyticsManager;
  /**
   * Offset sent with the next request: the seed size plus every page received since. For example,
   * 10 seed tracks followed by a page of 30 give offset 40.
   */
  private int loadedCount;
  /**
   * True from the start of a request until its success or error callback runs, so calls made in
   * between are dropped rather than queued.
   */
  private boolean loading;

  /**
   * Null while detached, so every call on the view checks for null first.
   */
  private SearchListView view;

  public SearchListPresenter(List<CoverPlaylist> playlist, List<Track> tracks, int searchType,
      String search, LuxeServices luxeServices, PlaybackController playerManager,
      AuthManager authManager, EventBus eventbus, AnalyticsManager analyticsManager) {

    Intrinsics.checkParameterIsNotNull(playlist, "playlist");
    Intrinsics.checkParameterIsNotNull(tracks, "tracks");
    Intrinsics.checkParameterIsNotNull(search, "search");
    Intrinsics.checkParameterIsNotNull(luxeServices, "luxeServices");
    Intrinsics.checkParameterIsNotNull(playerManager, "playerManager");
    Intrinsics.checkParameterIsNotNull(authManager, "authManager");
    Intrinsics.checkParameterIsNotNull(eventbus, "eventbus");
    Intrinsics.checkParameterIsNotNull(analyticsManager, "analyticsManager");

    this.playlists = playlist;
    this.tracks = tracks;
    this.searchType = searchType;
    this.searchQuery = search;
    this.services = luxeServices;
    this.playerManager = playerManager;
    this.authManager = authManager;
    this.eventBus = eventbus;
    this.analyticsManager = analyticsManager;
    // clear() in detachView leaves this container usable, so the presenter can be attached again
    // later.
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
  }

  /**
   * Highlights whatever the controller reports as the current track, and does nothing while
   * detached.
   */
  private void updatePlayerState() {
    if (view != null) {
      view.setPlayingTrack(playerManager.getCurrentTrack());
    }
  }

  public void attachView(SearchListView view) {
    Intrinsics.checkParameterIsNotNull(view, "view");

    this.view = view;

    // register eventBus and playbackListener
    eventBus.register(this);
    playerManager.addListener(this);

    // Types 1 and 2 are track results and everything else is playlists. The offset starts at the
    // seed size, so with type 3 and 5 seed playlists the first fetch asks from offset 5.
    if (searchType == 2 || searchType == 1) {
      loadedCount = tracks.size();
      view.showTracks(tracks, searchType);
    } else {
      loadedCount = playlists.size();
      view.showPlaylists(playlists, searchType);
    }

    // The first extra page is fetched at once, after the seed items.
    loadNextPage();
  }

  public void detachView() {
    // Disposing the pending request means its callbacks never run, so loading has to be reset here
    // or every later loadNextPage would be ignored.
    disposables.clear();
    loading = false;

    this.eventBus.unregister(this);
    playerManager.removeListener(this);
    view = null;
  }

  public void playTracks(List<? extends Track> tracks, Track selectedTrack) {
    Intrinsics.checkParameterIsNotNull(tracks, "tracks");
    Intrinsics.checkParameterIsNotNull(selectedTrack, "selectedTrack");

    // Records the chosen track as a recent search before playback starts.
    analyticsManager.addRecentSearchEvent(selectedTrack.id, selectedTrack.type);

    // Cover tracks get queue type 15 and all other tracks get 14. The query travels with the queue
    // info.
    int queueType = selectedTrack.isCoverTrack() ? 15 : 14;

    TrackPlaySource mediaSource = new TrackPlaySource(6, 0, 6, 0);
    // The raw cast lets a List<? extends Track> go where playQueue takes a list of Track.
    playerManager.playQueue((List) tracks, selectedTrack, new QueueInfo(queueType, searchQuery),
        mediaSource);
  }

  public void onTrackClick(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    if (view != null) {
      view.openTrack(track);
    }
  }

  public void onPlaylistClick(CoverPlaylist playlist) {
    Intrinsics.checkParameterIsNotNull(playlist, "playlist");
    // User playlists are logged with type 4 and all others with type 3.
    int playlistType = playlist.isUserPlaylist() ? 4 : 3;
    analyticsManager.addRecentSearchEvent(playlist.getId(), playlistType);

    // Only a user playlist whose owner id equals the signed-in user's id goes to openPlaylist.
    // Every other playlist, including another user's playlist, goes to updatePlaylist.
    if (playlist.isUserPlaylist()
        && playlist.getUserId() == authManager.getUser().getUserId()) {
      if (view != null) {
        view.openPlaylist(playlist);
      }
    } else {
      if (view != null) {
        view.updatePlaylist(playlist);
      }
    }
  }

  public void loadNextPage() {
    if (!loading) {
      loading = true;
      if (view != null) {
        view.setLoading(true);
      }
      // Requests 30 items at the current offset for this query and type. Failures pass through
      // NetworkErrorTransformer before reaching the error consumer.
      disposables.add(services.searchByType(searchQuery, loadedCount, 30, searchType)
          .compose(NetworkErrorTransformer.Companion.<SearchResults>getTransformer())
          .subscribe(new io.reactivex.functions.Consumer<SearchResults>() {
            @Override public void accept(SearchResults searchResults) {
              if (view != null) {
                view.setLoading(false);
              }

              // Type 1 reads podcast tracks, type 2 reads covers and any other type reads
              // playlists. An empty page leaves the offset unchanged, so the next call asks for
              // the same offset again.
              if (searchType == 1) {
                List<Track> track = searchResults.getPodcastTrack();
                loadedCount += track.size();
                if (view != null) {
                  view.appendTracks(track);
                }
              } else if (searchType == 2) {
                List<Track> track = searchResults.getCovers();
                loadedCount += track.size();
                if (view != null) {
                  view.appendTracks(track);
                }
              } else {
                List<CoverPlaylist> playlist = searchResults.getPlaylists();
                loadedCount += playlist.size();
                if (view != null) {
                  view.appendPlaylists(playlist);
                }
              }
              // Cleared only after the offset has grown, so the next call starts after this page.
              loading = false;
            }
          }, new io.reactivex.functions.Consumer<Throwable>() {
            // On failure the offset stays where it was, so a later loadNextPage asks for the same
            // page again.
            @Override public void accept(Throwable t) {
              if (view != null) {
                view.setLoading(false);
              }

              if (view != null) {
                // getLocalizedMessage can be null for a throwable that has no message.
                view.showError(t.getLocalizedMessage());
              }
              loading = false;
            }
          }));
    }
  }

  public void onTrackMenuClick(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    if (view != null) {
      view.showTrackMenu(track);
    }
  }

  /**
   * Passes the position straight to showCount.
   */
  public void onPositionChanged(int position) {
    SearchListView view = this.view;
    if (view != null) {
      view.showCount(position);
    }
  }

  public void onHeaderClick() {
    SearchListView view = this.view;
    if (view != null) {
      view.showEmptyState();
    }
  }

  /**
   * Only dismisses the dialog and does not reload anything.
   */
  public void onRetry() {
    if (view != null) {
      view.dismissDialog();
    }
  }

  @Override public void onQueueChanged() {
    updatePlayerState();
  }

  /**
   * Position ticks are ignored; only queue changes refresh the highlighted track.
   */
  @Override public void onPositionUpdated() {

  }

  /**
   * ThreadMode.MAIN delivers the event on the Android main thread, so the view is updated there
   * whatever thread posted it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onTrackRefreshEvent(
      TrackRefreshEvent trackRefreshEvent) {
    Intrinsics.checkParameterIsNotNull(trackRefreshEvent, "trackRefreshEvent");

    SearchListView view = this.view;
    if (view != null) {
      view.updateTrack(trackRefreshEvent.getTrack());
    }
  }
}
