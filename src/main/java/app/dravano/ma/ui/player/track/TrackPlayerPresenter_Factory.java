/*
 * Builds a track player presenter from its collaborators. newInstance passes each of its fourteen
 * arguments straight to the TrackPlayerPresenter constructor, in the same order. It does not check
 * for nulls and caches nothing, so every call returns a new presenter that holds exactly the
 * instances it was given.
 */
package app.dravano.ma.ui.player.track;

import app.dravano.ma.ui.player.PlayerEventListener;

import app.dravano.ma.data.prefs.PlaybackPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import ma.dravano.auth.AuthManager;
import ma.dravano.player.AdvertisementPlayerManager;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerPreferences;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.rest.LuxeServices;

import org.greenrobot.eventbus.EventBus;

public final class TrackPlayerPresenter_Factory {

  /**
   * The parameter order must match the constructor's order position by position. Swapping two
   * arguments of the same type, such as the preference objects, would still compile but wire them
   * wrongly.
   */
  public static TrackPlayerPresenter newInstance(
      AnalyticsManager analyticsManager,
      PlaybackPreferences playbackPreferences,
      PlaybackController controller,
      AdvertisementPlayerManager advertisementPlayerManager,
      LuxeServices rest,
      PlayerPreferences playerPreferences,
      EventBus eventBus,
      FirebaseAnalytics firebaseAnalytics,
      AdvertisementRepository advertisementRepository,
      app.scheduler.Scheduler scheduler,
      PlayerEventListener playerEventListener,
      DownloadTracker downloadTracker,
      AuthManager authManager,
      SleepTimerManager sleepTimerManager) {
    return new TrackPlayerPresenter(
        analyticsManager,
        playbackPreferences,
        controller,
        advertisementPlayerManager,
        rest,
        playerPreferences,
        eventBus,
        firebaseAnalytics,
        advertisementRepository,
        scheduler,
        playerEventListener,
        downloadTracker,
        authManager,
        sleepTimerManager);
  }
}
