/*
 * Drives a track list screen through TrackListView and reacts to its actions. attach registers
 * with the EventBus and PlaybackController, shows the injected list and resets paging; detach
 * reverses all of this and cancels pending requests. Paging happens only for list type 2: it
 * fetches 30 recent cover tracks from offset, one request at a time, guarded by canLoadMore.
 * Playback queue changes and TrackRefreshEvent posts keep the highlighted track and individual
 * rows current while a view is attached.
 */
package app.dravano.ma.tracklist;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.player.PlaybackController;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TrackListPresenter implements PlaybackController.PlaybackListener {

  /**
   * The number of tracks the view already holds. attach sets it to the size of the injected list
   * and each page adds its size. Example: 20 initial tracks give offset 20, and a page of 30
   * raises it to 50.
   */
  private int offset;
  /**
   * False while a page request is in flight or after an empty page. It becomes true again on
   * attach and after a failed request.
   */
  private boolean canLoadMore = true;
  private final EventBus eventBus;
  private final LuxeServices luxeServices;
  private final List<Track> tracks;
  private final int trackListType;
  private final PlaybackController playerManager;
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Null while detached; every call to the view first checks for null.
   */
  private TrackListView view;

  public TrackListPresenter(final List<Track> tracks, int trackListType,
                            final PlaybackController playerManager, final EventBus eventBus,
                            final LuxeServices luxeServices) {
    Intrinsics.checkParameterIsNotNull(tracks, "tracks");
    Intrinsics.checkParameterIsNotNull(playerManager, "playerManager");
    Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
    Intrinsics.checkParameterIsNotNull(luxeServices, "luxeServices");
    this.tracks = tracks;
    this.trackListType = trackListType;
    this.playerManager = playerManager;
    this.eventBus = eventBus;
    this.luxeServices = luxeServices;
  }

  private final void refreshQueue() {
    TrackListView trackListView = this.view;
    if (trackListView != null) {
      // A null current track clears the highlight.
      trackListView.setNowPlaying(playerManager.getCurrentTrack());
    }
  }

  public void detach() {
    eventBus.unregister(this);
    playerManager.removeListener(this);
    // clear disposes the current subscriptions but leaves the container usable for the next
    // attach.
    disposables.clear();
    this.view = null;
  }

  public void attach(TrackListView trackListView) {
    Intrinsics.checkParameterIsNotNull(trackListView, "view");
    this.view = trackListView;
    eventBus.register(this);
    playerManager.addListener(this);
    // Redisplays the injected list, which drops pages appended before a detach. offset returns to
    // the list size, so paging restarts right after the initial list.
    trackListView.showTracks(tracks, trackListType);
    this.offset = tracks.size();
    this.canLoadMore = true;
    refreshQueue();
  }

  /**
   * Type 1 uses id 12, type 2 uses 13 and every other type uses 0. The same id goes into QueueInfo
   * and into the third TrackPlaySource argument. The highlight is refreshed right after playback
   * starts.
   */
  public final void playTracks(List<? extends Track> list, Track track) {
    QueueInfo queueInfo;
    TrackPlaySource trackPlaySource;
    int type = trackListType;
    int sourceId = 12;
    if (type == 1) {
      queueInfo = new QueueInfo(12);
    } else if (type == 2) {
      queueInfo = new QueueInfo(13);
      sourceId = 13;
    } else {
      sourceId = 0;
      queueInfo = new QueueInfo(0);
    }
    trackPlaySource = new TrackPlaySource(3, 0, sourceId, 0);
    playerManager.playQueue(list, track, queueInfo, trackPlaySource);
    refreshQueue();
  }

  public final void openAddTrack(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    TrackListView trackListView = this.view;
    if (trackListView != null) {
      trackListView.showAddTrack(track);
    }
  }

  public final void loadMore() {
    if (this.canLoadMore && this.trackListType == 2) {
      // Cleared before subscribing so further scroll callbacks start no second request while this
      // one is pending.
      this.canLoadMore = false;
      this.disposables.add(this.luxeServices.getRecentCoverTracks(this.offset, 30).compose(NetworkErrorTransformer.Companion.getTransformer())
          .subscribe(new Consumer<List<? extends Track>>() {
            @Override
            public final void accept(List<? extends Track> list) {
              // A null or empty page stops paging until the next attach.
              if (list == null || list.isEmpty()) {
                TrackListPresenter.this.canLoadMore = false;
              } else {
                TrackListPresenter.this.offset += list.size();
                TrackListView trackListView = TrackListPresenter.this.view;
                if (trackListView != null) {
                  trackListView.appendTracks(list);
                }
                TrackListPresenter.this.canLoadMore = true;
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
              // A failure re-enables loading, so the next load-more retries the same offset.
              TrackListPresenter.this.canLoadMore = true;
              TrackListView trackListView = TrackListPresenter.this.view;
              if (trackListView != null) {
                Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
                trackListView.showError(throwable.getLocalizedMessage());
              }
            }
          })
      );
    }
  }

  public final void showTrackInfo(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    TrackListView trackListView = this.view;
    if (trackListView != null) {
      trackListView.openTrackInfo(track);
    }
  }

  public final void goBack() {
    TrackListView trackListView = this.view;
    if (trackListView != null) {
      trackListView.closeScreen();
    }
  }

  public final void scrollToTop() {
    TrackListView trackListView = this.view;
    if (trackListView != null) {
      trackListView.scrollToTop();
    }
  }

  @Override // ma.dravano.player.PlaybackController.PlaybackListener
  public void onQueueChanged() {
    refreshQueue();
  }

  @Override // ma.dravano.player.PlaybackController.PlaybackListener
  public void onPositionUpdated() {
  }

  /**
   * ThreadMode.MAIN makes EventBus deliver on the main thread, where the view may be touched.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onTrackRefreshEvent(TrackRefreshEvent trackRefreshEvent) {
    Intrinsics.checkParameterIsNotNull(trackRefreshEvent, "trackRefreshEvent");
    TrackListView trackListView = this.view;
    if (trackListView != null) {
      Track track = trackRefreshEvent.getTrack();
      Intrinsics.checkExpressionValueIsNotNull(track, "trackRefreshEvent.track");
      trackListView.updateTrack(track);
    }
  }
}
