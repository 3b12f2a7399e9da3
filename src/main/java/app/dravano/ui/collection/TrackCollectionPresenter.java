/*
 * Drives a screen that lists the user's favourite tracks of one type and keeps it in step with
 * playback, downloads and favourite changes. attach must come first. It registers the presenter
 * with the event bus, the player and the download tracker, shows the header, then loads favourites
 * from an offline and an online source; after that, up to ten similar tracks are fetched as
 * suggestions. User actions change the shared tracks, removedTracks and suggestedTracks lists and
 * push updates to the view. The view is null after detach, which is why every view call is
 * guarded. detach cancels pending requests and removes the three registrations.
 */
package app.dravano.ui.collection;

import app.dravano.ma.data.prefs.PlaybackPreferences;
import app.dravano.ma.ui.podcast.PodcastHomePresenter;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.AppUISettings;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.TrackDownloadInfo;
import ma.dravano.model.TrackReorderRequest;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerPreferences;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TrackCollectionPresenter
    implements PlaybackController.PlaybackListener, DownloadTracker.TrackDownloadStateListener {
  private final int trackType;
  private final LuxeServices luxeServices;
  private final LuxeServices offlineLuxeServices;
  private final PlaybackController playerManager;
  private final PodcastHomePresenter.PodcastHomeNavigator podcastShowOpener;
  private final FirebaseAnalytics analytics;
  private final EventBus eventBus;
  private final TrackCollectionNavigator navigator;
  private final OfflineManager offlineManager;
  private final DownloadTracker downloadTracker;
  private final PlayerPreferences trackPreferences;
  private final PlaybackPreferences luxePreferences;
  private final AuthManager authManager;
  /**
   * Holds every request subscription so detach can cancel them together. clear, unlike dispose,
   * leaves the container usable for a later attach.
   */
  private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  /**
   * Favourites currently shown. Each load emission replaces the whole list, and the favourite,
   * removal and swap actions edit it in place.
   */
  private ArrayList<Track> tracks = new ArrayList<>();
  /**
   * Tracks taken out of the collection during this session. saveOrder drops their offline copies,
   * and saveOffline and removeOffline include them while hasMore is true.
   */
  private final ArrayList<Track> removedTracks = new ArrayList<>();
  /**
   * Similar-track suggestions, held without duplicates and capped at ten entries. For songs they
   * are appended to the play queue.
   */
  private ArrayList<Track> suggestedTracks = new ArrayList<>();
  private TrackCollectionView view;
  /**
   * Cleared when a suggestions request fails with an IOException cause. Play requests then mark
   * the queue as having no more tracks.
   */
  private boolean canLoadMore = true;
  /**
   * True from clearSuggestions until a successful saveOrder. While it is set, loadSuggestions does
   * nothing.
   */
  private boolean hasMore;

  /**
   * trackType 2 takes the song branches below and 1 the podcast branches. It is the only parameter
   * not checked for null.
   */
  public TrackCollectionPresenter(int trackType, LuxeServices luxeServices,
      LuxeServices offlineLuxeServices, PlaybackController playerManager,
      PodcastHomePresenter.PodcastHomeNavigator podcastShowOpener, FirebaseAnalytics analytics,
      EventBus eventBus,
      TrackCollectionNavigator tabScreenOpener, OfflineManager offlineManager,
      DownloadTracker downloadTracker, PlayerPreferences trackPreferences,
      PlaybackPreferences luxePreferences, AuthManager authManager) {
    Intrinsics.checkParameterIsNotNull(luxeServices, "luxeServices");
    Intrinsics.checkParameterIsNotNull(offlineLuxeServices, "offlineLuxeServices");
    Intrinsics.checkParameterIsNotNull(playerManager, "playerManager");
    Intrinsics.checkParameterIsNotNull(podcastShowOpener, "podcastShowOpener");
    Intrinsics.checkParameterIsNotNull(analytics, "firebaseAnalytics");
    Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
    Intrinsics.checkParameterIsNotNull(tabScreenOpener, "tabScreenOpener");
    Intrinsics.checkParameterIsNotNull(offlineManager, "offlineManager");
    Intrinsics.checkParameterIsNotNull(downloadTracker, "downloadTracker");
    Intrinsics.checkParameterIsNotNull(trackPreferences, "trackPreferences");
    Intrinsics.checkParameterIsNotNull(luxePreferences, "luxePreferences");
    Intrinsics.checkParameterIsNotNull(authManager, "authManager");

    this.trackType = trackType;
    this.luxeServices = luxeServices;
    this.offlineLuxeServices = offlineLuxeServices;
    this.playerManager = playerManager;
    this.podcastShowOpener = podcastShowOpener;
    this.analytics = analytics;
    this.eventBus = eventBus;
    this.navigator = tabScreenOpener;
    this.offlineManager = offlineManager;
    this.downloadTracker = downloadTracker;
    this.trackPreferences = trackPreferences;
    this.luxePreferences = luxePreferences;
    this.authManager = authManager;
  }

  public final void openPodcastShow(int tab) {
    podcastShowOpener.openTab(tab);
  }

  /**
   * Swaps the two entries rather than shifting the others, so moving 0 to 2 in [A,B,C] gives
   * [C,B,A]. A -1 at either index is ignored, while other out-of-range indexes make
   * Collections.swap throw. Only the local order changes until saveOrder sends it.
   */
  public final void moveTrack(int from, int to) {
    if (from == -1 || to == -1) {
      return;
    }
    Collections.swap(tracks, from, to);
  }

  /**
   * Registers with the event bus, the player and the download tracker before loading, so events
   * during the load reach this presenter. The result of getUser() is dereferenced without a check.
   */
  public void attach(TrackCollectionView view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    this.view = view;

    eventBus.register(this);
    playerManager.addListener(this);
    downloadTracker.addListener(this);

    if (this.view != null) {
      this.view.showHeader(trackType, isPreferenceOn(), authManager.getUser().getUsername(),
          getCoverImageUrl());
    }
    loadTracks();
  }

  /**
   * Undoes attach. Clearing the disposables disposes pending requests so their callbacks stop, and
   * nulling view makes any remaining callback skip UI work.
   */
  public void detach() {
    eventBus.unregister(this);
    disposables.clear();
    playerManager.removeListener(this);
    downloadTracker.removeListener(this);

    view = null;
  }

  public final void showTrackDetails(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");

    if (view != null) {
      view.showTrack(track);
    }
  }

  /**
   * Builds the comma-separated id string for the similar-tracks request; for example, ids 5, 9 and
   * 12 give "5,9,12".
   */
  private String joinTrackIds(List<? extends Track> tracks) {
    StringBuilder builder = new StringBuilder();
    for (Track track : tracks) {
      if (tracks.indexOf(track) > 0) {
        builder.append(",");
      }
      builder.append(track.id);
    }

    String s = builder.toString();
    Intrinsics.checkExpressionValueIsNotNull(s, "builder.toString()");
    return s;
  }

  /**
   * Copies the track ids in list order, so the array mirrors the current collection, including
   * local swaps and removals.
   */
  private int[] toIdArray(List<? extends Track> tracks) {
    int[] res = new int[tracks.size()];
    for (int i = 0, tracksNiz = tracks.size(); i < tracksNiz; i++) {
      Track track = tracks.get(i);
      res[i] = track.id;
    }
    return res;
  }

  /**
   * Fetches suggestions only when the type is not 1, at least one favourite is held, hasMore is
   * false and ten or fewer suggestions are held.
   */
  private void loadSuggestions() {
    if (!isPodcast() && !tracks.isEmpty() && !hasMore && suggestedTracks.size() <= 10) {
      String trackIds = joinTrackIds(tracks);
      disposables.add(luxeServices.getSimilarTracks(trackIds)
          .compose(NetworkErrorTransformer.Companion.getTransformer())
          .subscribe(new io.reactivex.functions.Consumer<List<? extends Track>>() {
            // Adds tracks not already held until the list reaches ten. For example, with 8 held
            // and 5 new ones returned, only the first 2 new ones are kept. The whole list is then
            // sent to the view again.
            @Override public final void accept(List<? extends Track> tracks) {
              Intrinsics.checkExpressionValueIsNotNull(tracks, "tracks");
              for (Track track : tracks) {
                boolean canAdd = suggestedTracks.size() < 10;
                if (!suggestedTracks.contains(track) && canAdd) {
                  suggestedTracks.add(track);
                }
              }

              if (view != null) {
                view.showSuggestions(suggestedTracks);
              }
            }
          }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override public final void accept(Throwable throwable) {
              // A failure caused by an IOException is not shown and only clears canLoadMore. Any
              // other error reaches the view.
              if (throwable.getCause() instanceof IOException) {
                canLoadMore = false;
                return;
              }
              if (view != null) {
                Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
                view.showError(throwable.getLocalizedMessage());
              }
            }
          }));
    }
  }

  /**
   * The offline request turns its own errors into an empty stream, so only the online request can
   * send the merged stream to the error handler.
   */
  private void loadTracks() {
    io.reactivex.Observable<List<Track>> offlineTracks =
        offlineLuxeServices.getUserFavourites(trackType).onErrorResumeNext(EmptyListOnError.INSTANCE);
    disposables.add(io.reactivex.Observable.merge((Iterable) kotlin.collections.CollectionsKt.listOf(new io.reactivex.Observable[] { offlineTracks, luxeServices.getUserFavourites(trackType) }))
        .compose(NetworkErrorTransformer.Companion.getTransformer())
        .doOnComplete(new io.reactivex.functions.Action() {
          @Override public final void run() {
            loadSuggestions();
          }
        })
        .subscribe(new io.reactivex.functions.Consumer<List<? extends Track>>() {
          // Each emission replaces the whole list, so the last source to emit decides what stays
          // on screen.
          @Override public final void accept(List<? extends Track> tracks) {
            TrackCollectionPresenter.this.tracks = new ArrayList<>(tracks);
            refreshViewState();
          }
        }, new io.reactivex.functions.Consumer<Throwable>() {
          @Override public final void accept(Throwable throwable) {
            if (view != null) {
              Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
              view.showError(throwable.getLocalizedMessage());
            }
          }
        }));
  }

  /**
   * Runs on the main thread for every TrackRefreshEvent, including the ones addFavourite posts, so
   * the local lists and the view follow favourite changes.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onTrackRefreshEvent(TrackRefreshEvent trackRefreshEvent) {
    Intrinsics.checkParameterIsNotNull(trackRefreshEvent, "trackRefreshEvent");

    Track track = trackRefreshEvent.getTrack();
    // A newly favourited track is appended and dropped from the suggestions and from
    // removedTracks, so later offline cleanup leaves it alone.
    if (track.isFavourite) {
      tracks.add(track);
      suggestedTracks.remove(track);
      removedTracks.remove(track);
      if (view != null) {
        Intrinsics.checkExpressionValueIsNotNull(track, "track");
        view.addTrackView(track);
      }
      if (view != null) {
        Intrinsics.checkExpressionValueIsNotNull(track, "track");
        view.showFavourite(track);
      }
    } else {
      // Removal relies on Track equality. A track that is not in the list leaves it unchanged, but
      // the view is still told to remove it.
      tracks.remove(track);
      if (view != null) {
        Intrinsics.checkExpressionValueIsNotNull(track, "track");
        view.removeTrackView(track);
      }
    }
    loadSuggestions();
  }

  private boolean isSongs() {
    return trackType == 2;
  }

  private boolean isPodcast() {
    return trackType == 1;
  }

  /**
   * Chooses the empty or the content state, then always refreshes download data and redraws the
   * list.
   */
  private void refreshViewState() {
    if (tracks.isEmpty()) {
      if (view != null) {
        view.showEmpty();
      }
    } else {
      if (view != null) {
        view.showContent();
      }
    }
    refreshDownloadInfo();
  }

  /**
   * Gives each track the first download info with the same id. Tracks with no match keep whatever
   * info they already had. The view then gets the list with the current track, and a
   * downloaded-of-total summary.
   */
  private void refreshDownloadInfo() {
    List<TrackDownloadInfo> list = downloadTracker.getDownloadInfos();
    for (Track track : tracks) {
      for (TrackDownloadInfo info : list) {
        if (info.trackId == track.id) {
          track.setTrackDownloadInfo(info);
          break;
        }
      }
    }
    if (view != null) {
      view.showTracks(tracks, playerManager.getCurrentTrack());
    }
    if (view != null) {
      view.updateDownloadSummary(isPreferenceOn(), countDownloaded(), tracks.size());
    }
  }

  /**
   * Counts the tracks whose attached download info reports downloaded. For example, 3 downloaded
   * out of 5 gives 3, which is shown against tracks.size().
   */
  private int countDownloaded() {
    int downloaded = 0;
    for (Track track : tracks) {
      if (track.hasDownloadInfo()) {
        Intrinsics.checkExpressionValueIsNotNull(track.getTrackDownloadInfo(), "trackDownloadInfo");
        if (track.getTrackDownloadInfo().isDownloaded()) {
          downloaded++;
        }
      }
    }

    return downloaded;
  }

  /**
   * Auto-download flag for this collection: the cover preference for type 2 and the podcast
   * preference for any other type.
   */
  private boolean isPreferenceOn() {
    return isSongs() ? trackPreferences.isAutoDownloadCover()
        : trackPreferences.isAutoDownloadPodcast();
  }

  /**
   * Picks the header image: the covers image for type 2 and the podcast image otherwise. It
   * returns an empty string when no UI settings are stored.
   */
  private String getCoverImageUrl() {
    AppUISettings appUISettings = luxePreferences.getAppUISettings();
    if (appUISettings != null) {
      String s;
      if (trackType == 2) {
        s = appUISettings.getCoversImage();
        Intrinsics.checkExpressionValueIsNotNull(s, "appUISettings.coversImage");
      } else {
        s = appUISettings.getPodcastImage();
        Intrinsics.checkExpressionValueIsNotNull(s, "appUISettings.podcastImage");
      }
      return s;
    }
    return "";
  }

  /**
   * Only the highlighted current track is refreshed; the list is not rebuilt.
   */
  @Override public void onQueueChanged() {
    if (view != null) {
      view.showCurrentTrack(playerManager.getCurrentTrack());
    }
  }

  @Override public void onPositionUpdated() {
  }

  /**
   * Ignores progress for other track types and for a detached presenter. The summary is recomputed
   * from the download info already attached to the tracks.
   */
  @Override public void onDownloadStateChanged(TrackDownloadInfo trackDownloadInfo) {
    Intrinsics.checkParameterIsNotNull(trackDownloadInfo, "trackDownloadInfo");

    if (view == null) {
      return;
    }
    if (trackDownloadInfo.trackType == trackType) {
      if (view != null) {
        view.showDownloadProgress(trackDownloadInfo);
      }
      if (view != null) {
        view.updateDownloadSummary(isPreferenceOn(), countDownloaded(), tracks.size());
      }
    }
  }

  public final void showLoadingState() {
    if (view != null) {
      view.showLoading();
    }
  }

  /**
   * Favourites the track on the server first. Only on success is it marked locally and in the
   * player, queued for offline when auto-download is on, and announced by an event;
   * onTrackRefreshEvent turns that event into the list and view update.
   */
  public final void addFavourite(final Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    this.disposables.add(luxeServices.favouriteTracks(new int[] { track.getId() }, track.getType())
        .compose(NetworkErrorTransformer.Companion.getTransformer())
        .subscribe(new io.reactivex.functions.Consumer<com.google.gson.JsonElement>() {
          @Override public final void accept(com.google.gson.JsonElement it) {
            track.setFavourite(true);
            playerManager.setTrackFavourite(track, true);
            if (isPreferenceOn()) {
              offlineManager.addToOffline(getQueueType(), track);
            }
            eventBus.post(new TrackRefreshEvent(track));
          }
        }, new io.reactivex.functions.Consumer<Throwable>() {
          @Override public final void accept(Throwable throwable) {
            if (view != null) {
              Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
              view.showError(throwable.getLocalizedMessage());
            }
          }
        }));
  }

  /**
   * Sends the current id order, including local swaps and removals. The success callback's tracks
   * parameter is the server's list, not the field, and it decides between the empty and content
   * states. The field list is left as it is.
   */
  public final void saveOrder() {
    if (view != null) {
      view.setSaving(true);
    }
    int[] ids = toIdArray(tracks);
    this.disposables.add(luxeServices.reorderFavouriteTracks(new TrackReorderRequest(trackType, ids))
        .compose(NetworkErrorTransformer.Companion.getTransformer())
        .subscribe(new io.reactivex.functions.Consumer<List<? extends Track>>() {
          @Override public final void accept(List<? extends Track> tracks) {
            // Offline copies of removed tracks are dropped only once the new order has been saved.
            if (isPreferenceOn()) {
              offlineManager.removeFromOfflineTracks(getQueueType(), removedTracks);
            }
            if (view != null) {
              view.setSaving(false);
            }
            if (view != null) {
              view.setSuggestionsLoading(false);
            }
            if (tracks.isEmpty()) {
              if (view != null) {
                view.showEmpty();
              }
            } else {
              if (view != null) {
                view.showContent();
              }
            }

            // Ends the hasMore state set by clearSuggestions, so suggestions can load again.
            hasMore = false;
            loadSuggestions();
          }
        }, new io.reactivex.functions.Consumer<Throwable>() {
          @Override public final void accept(Throwable throwable) {
            if (view != null) {
              view.setSaving(false);
            }
            if (view != null) {
              Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
              view.showError(throwable.getLocalizedMessage());
            }
          }
        }));
  }

  /**
   * Unfavourites the track on the server. The local removal runs only after success, so a failure
   * leaves the list and the view unchanged.
   */
  public final void removeFavourite(final Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    this.disposables.add(luxeServices.unfavouriteTracks(new int[] { track.getId() }, track.getType())
        .compose(NetworkErrorTransformer.Companion.getTransformer())
        .subscribe(new io.reactivex.functions.Consumer<com.google.gson.JsonElement>() {
          @Override public final void accept(com.google.gson.JsonElement it) {
            removeFromCollection(track);
          }
        }, new io.reactivex.functions.Consumer<Throwable>() {
          @Override public final void accept(Throwable throwable) {
            if (view != null) {
              Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
              view.showError(throwable.getLocalizedMessage());
            }
          }
        }));
  }

  /**
   * Clears the favourite flag locally and in the player, moves the track into removedTracks,
   * updates the view, and drops the offline copy when auto-download is on.
   */
  private void removeFromCollection(Track track) {
    track.setFavourite(false);
    playerManager.setTrackFavourite(track, false);
    tracks.remove(track);
    removedTracks.add(track);
    if (view != null) {
      view.removeTrackView(track);
    }
    if (tracks.isEmpty()) {
      if (view != null) {
        view.showEmpty();
      }
    }

    if (isPreferenceOn()) {
      offlineManager.removeFromOffline(getQueueType(), track);
    }

    loadSuggestions();
  }

  /**
   * Removes the track locally only, with no server call and no favourite change. The track joins
   * removedTracks, so a later saveOrder sends an order without it and drops its offline copy.
   */
  public final void removeFromQueue(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");

    removedTracks.add(track);
    tracks.remove(track);
    if (view != null) {
      view.removeTrackView(track);
    }
    loadSuggestions();
  }

  /**
   * Empties the suggestions and sets hasMore, which blocks loadSuggestions until saveOrder
   * succeeds. Meanwhile the view shows suggestions as loading.
   */
  public final void clearSuggestions() {
    suggestedTracks.clear();
    hasMore = true;
    if (view != null) {
      view.setSuggestionsLoading(true);
    }
  }

  public final void openTrackInfo(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");

    analytics.logEvent("open_track_info_from_collection", null);
    if (view != null) {
      view.openTrackInfoView(track);
    }
  }

  /**
   * Does nothing for an empty collection. The queue type is 17 for songs and 16 otherwise. A
   * failed suggestions request, shown by canLoadMore being false, marks the queue as having no
   * more tracks.
   */
  public final void playAll() {
    if (tracks.isEmpty()) {
      return;
    }
    int type;
    if (isSongs()) {
      analytics.logEvent("play_songs_from_collection", null);
      type = 17;
    } else {
      analytics.logEvent("play_podcast_from_collection", null);
      type = 16;
    }
    QueueInfo queueInfo = new QueueInfo(type);
    if (!canLoadMore) {
      queueInfo.setHasMoreTracks(false);
    }
    TrackPlaySource source = new TrackPlaySource(3, 0, 4, 0);
    playerManager.setQueue(tracks, queueInfo, source);
  }

  /**
   * Queues the collection for download and turns on auto-download for this type, so addFavourite
   * also queues later favourites. While hasMore is true, removed tracks are included.
   */
  public final void saveOffline() {
    ArrayList<Track> trackList = new ArrayList<>(tracks);
    if (hasMore) {
      trackList.addAll(removedTracks);
    }
    offlineManager.addToOfflineTracks(getQueueType(), trackList);
    if (isSongs()) {
      trackPreferences.setAutoDownloadCover(true);
    } else {
      trackPreferences.setAutoDownloadPodcast(true);
    }
  }

  /**
   * Removes the same set of tracks that saveOffline would add and turns auto-download off for this
   * type.
   */
  public final void removeOffline() {
    ArrayList<Track> trackList = new ArrayList<>(tracks);
    if (hasMore) {
      trackList.addAll(removedTracks);
    }
    offlineManager.removeFromOfflineTracks(getQueueType(), trackList);
    if (isSongs()) {
      trackPreferences.setAutoDownloadCover(false);
    } else {
      trackPreferences.setAutoDownloadPodcast(false);
    }
  }

  public final void showEmptyState() {
    if (view != null) {
      view.showEmpty();
    }
  }

  /**
   * Offline queue id: -1 for type 1 and -2 for every other type.
   */
  private int getQueueType() {
    return trackType == 1 ? -1 : -2;
  }

  /**
   * Types other than 1 and 2 open nothing.
   */
  public final void openDiscover() {
    if (isSongs()) {
      navigator.openSongsTab();
    } else if (isPodcast()) {
      navigator.openPodcastsTab();
    }
  }

  /**
   * Shows the offline-empty view when auto-download is off for this type, otherwise the offline
   * toggle.
   */
  public final void toggleDownloadState() {
    if (!isPreferenceOn()) {
      if (view != null) {
        view.showOfflineEmpty(trackType);
      }
    } else {
      if (view != null) {
        view.showOfflineToggle(trackType);
      }
    }
  }

  /**
   * Unlike playAll, it clears any pending shuffle request. For songs it appends the suggestions
   * after the favourites, so playback can run on into them. Playback starts at currentTrack.
   */
  public final void playFromTrack(Track currentTrack) {
    Intrinsics.checkParameterIsNotNull(currentTrack, "currentTrack");

    int type;
    if (isSongs()) {
      analytics.logEvent("play_songs_from_collection", null);
      type = 17;
    } else {
      analytics.logEvent("play_podcast_from_collection", null);
      type = 16;
    }
    playerManager.clearShuffleRequest();
    ArrayList<Track> trackList = new ArrayList<>(tracks);

    if (isSongs()) {
      trackList.addAll(suggestedTracks);
    }
    QueueInfo queueInfo = new QueueInfo(type);

    if (!canLoadMore) {
      queueInfo.setHasMoreTracks(false);
    }

    TrackPlaySource source = new TrackPlaySource(3, 0, 4, 0);
    playerManager.playQueue(trackList, currentTrack, queueInfo, source);
  }

  /**
   * Opens other app tabs on the presenter's behalf.
   */
  public interface TrackCollectionNavigator {
    void openSongsTab();

    void openPodcastsTab();

    void openDownloads();
  }

  /**
   * Screen contract that the presenter drives. Each call from the presenter is made only when the
   * view is not null.
   */
  public interface TrackCollectionView {
    void showLoading();

    void showEmpty();

    void showContent();

    void showTracks(List<? extends Track> tracks, Track currentTrack);

    void showTrack(Track track);

    void addTrackView(Track track);

    void removeTrackView(Track track);

    void showCurrentTrack(Track currentTrack);

    void showDownloadProgress(TrackDownloadInfo downloadInfo);

    void updateDownloadSummary(boolean isDownloading, int downloaded, int tracksCount);

    void showFavourite(Track track);

    void showSuggestions(List<? extends Track> tracks);

    void showError(String message);

    void openTrackInfoView(Track track);

    void showOfflineEmpty(int trackType);

    void showOfflineToggle(int trackType);

    void setSaving(boolean saving);

    void setSuggestionsLoading(boolean loading);

    void showHeader(int trackType, boolean isDownloading, String username, String coverImage);
  }
}
