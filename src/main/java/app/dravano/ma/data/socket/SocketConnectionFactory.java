package app.dravano.ma.data.socket;

import f.b.b.f_2;

import g.c.d_2;

import j.a.a;

import ma.dravano.auth.AuthManager;

import org.greenrobot.eventbus.EventBus;

/**
 * A factory for creating SocketConnection objects.
 */
public final class SocketConnectionFactory implements d_2<SocketConnection> {
  /**
   * Each provider is resolved on every get(), so every SocketConnection is built from freshly
   * provided dependencies.
   */
  private final a<SocketIoClient> socketProvider;

  private final a<f_2> gsonProvider;

  private final a<EventBus> eventBusProvider;

  private final a<AuthManager> authProvider;

  public SocketConnectionFactory(a<SocketIoClient> socketProvider,
      a<f_2> gsonProvider, a<EventBus> eventBusProvider,
      a<AuthManager> authProvider) {
    this.socketProvider = socketProvider;
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.authProvider = authProvider;
  }

  /**
   * Returns a new SocketConnection on each call; this factory does no caching.
   */
  @Override
  public SocketConnection get() {
    return new SocketConnection(socketProvider.get(), gsonProvider.get(), eventBusProvider.get(), authProvider.get());
  }

  /**
   * Static creator that wraps the given providers in a new factory.
   */
  public static SocketConnectionFactory create(a<SocketIoClient> socketProvider,
      a<f_2> gsonProvider, a<EventBus> eventBusProvider,
      a<AuthManager> authProvider) {
    return new SocketConnectionFactory(socketProvider, gsonProvider, eventBusProvider, authProvider);
  }
}
