/*
 * Builds a ReactPresenter from its four dependencies. The presenter's constructor is
 * package-private, so this class gives a public way to create one.
 */
package app.dravano.ma.ui.radio.react;

import app.dravano.ma.data.socket.SocketConnection;

import ma.dravano.model.User;

import org.greenrobot.eventbus.EventBus;

public final class ReactPresenter_Factory {
  public static ReactPresenter newReactPresenter(User user, SocketConnection socketConnection, EventBus eventBus,
      app.scheduler.Scheduler scheduler) {
    // Creates a new presenter on every call; no instance is cached or shared.
    return new ReactPresenter(user, socketConnection, eventBus, scheduler);
  }
}
