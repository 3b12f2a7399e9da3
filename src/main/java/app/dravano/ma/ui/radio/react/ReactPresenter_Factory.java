package app.dravano.ma.ui.radio.react;

import app.dravano.ma.data.socket.SocketConnection;

import g.c.d_2;

import ma.dravano.model.User;

import org.greenrobot.eventbus.EventBus;

public final class ReactPresenter_Factory implements d_2<ReactPresenter> {
  public static ReactPresenter newReactPresenter(User user, SocketConnection socketConnection, EventBus eventBus,
      l.a.a.c.c_2 scheduler) {
    return new ReactPresenter(user, socketConnection, eventBus, scheduler);
  }
}
