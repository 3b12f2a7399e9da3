/*
 * Builds a PodcastShowPresenter from its twelve dependencies, passed in the same order to its
 * package-private constructor, so code outside this package can create one. Each argument is
 * stored as given. The show may be null, but then a non-zero showId is needed for anything to
 * load.
 */
package app.dravano.ma.ui.podcast.show;

import app.dravano.ma.ui.feed.FeedPresenter;
import app.dravano.ma.ui.podcast.PodcastHomePresenter;

import com.google.firebase.analytics.FirebaseAnalytics;

import ma.dravano.model.RadioShow;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.rest.LuxeServices;

import org.greenrobot.eventbus.EventBus;

public final class PodcastShowPresenterFactory {
  public static PodcastShowPresenter create(LuxeServices api, RadioShow show, int uiSourceId,
      int uiSourceType, PlaybackController player, int showId,
      PodcastHomePresenter.PodcastHomeNavigator podcastHomeNavigator, FirebaseAnalytics analytics,
      DownloadTracker downloadManager, FeedPresenter.FeedNavigator feedNavigator,
      VideoPlaybackManager videoPlayerManager, EventBus eventBus) {
    return new PodcastShowPresenter(api, show, uiSourceId, uiSourceType, player, showId, podcastHomeNavigator, analytics, downloadManager, feedNavigator, videoPlayerManager, eventBus);
  }
}
