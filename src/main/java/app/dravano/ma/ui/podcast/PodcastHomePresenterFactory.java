/*
 * Static entry point that builds PodcastHomePresenter from its ten dependencies. The constructor
 * is package-private, so code outside app.dravano.ma.ui.podcast must go through newInstance.
 */
package app.dravano.ma.ui.podcast;

import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.ma.ui.home.DashboardNavigator;
import app.scheduler.Scheduler;

import com.google.firebase.analytics.FirebaseAnalytics;

import ma.dravano.auth.AuthManager;
import ma.dravano.player.PlaybackController;
import ma.dravano.rest.LuxeServices;

import org.greenrobot.eventbus.EventBus;

public final class PodcastHomePresenterFactory {
  /**
   * Arguments keep the constructor's order; podcastApi and showsApi share a type, so swapping them
   * would compile but change which service is tried first.
   */
  public static PodcastHomePresenter newInstance(LuxeServices podcastApi, LuxeServices showsApi, PodcastHomePresenter.PodcastHomeNavigator navigator, PlaybackController player, Scheduler handler, FirebaseAnalytics analytics, EventBus eventBus, AuthManager authManager, SocketConnection socketConnection, DashboardNavigator.PlaybackEventListener homeRouter) {
    return new PodcastHomePresenter(podcastApi, showsApi, navigator, player, handler, analytics, eventBus, authManager, socketConnection, homeRouter);
  }
}
