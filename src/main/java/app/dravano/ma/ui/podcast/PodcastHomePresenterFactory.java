package app.dravano.ma.ui.podcast;

import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.ma.ui.home.HomePresenter;

import com.google.firebase.analytics.FirebaseAnalytics;

import g.c.d_2;

import ma.dravano.auth.AuthManager;
import ma.dravano.player.PlaybackController;
import ma.dravano.rest.LuxeServices;

import org.greenrobot.eventbus.EventBus;

/**
 * Factory that builds the presenter with all its dependencies, passed in the same order as the
 * constructor.
 */
public final class PodcastHomePresenterFactory implements d_2<PodcastHomePresenter> {
  /**
   * Lets code outside the package build the presenter, since its constructor is package-private.
   */
  public static PodcastHomePresenter newInstance(LuxeServices podcastApi, LuxeServices showsApi, PodcastHomePresenter.PodcastHomeNavigator navigator, PlaybackController player, l.a.a.c.c_2 handler, FirebaseAnalytics analytics, EventBus eventBus, AuthManager authManager, SocketConnection socketConnection, HomePresenter.PlaybackEventListener homeRouter) {
    return new PodcastHomePresenter(podcastApi, showsApi, navigator, player, handler, analytics, eventBus, authManager, socketConnection, homeRouter);
  }
}
