/*
 * Dagger factory that builds SocketConnection from four providers: the socket client, Gson, the
 * EventBus and the AuthManager. get calls each provider once and passes the results to the
 * constructor. No instance is cached, so each get returns a new SocketConnection; any
 * single-instance behaviour depends on how this factory is bound.
 */
package app.dravano.ma.data.socket;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.auth.AuthManager;

import org.greenrobot.eventbus.EventBus;

/**
 * A factory for creating SocketConnection objects.
 */
public final class SocketConnectionFactory implements Factory<SocketConnection> {
  private final Provider<SocketIoClient> socketProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AuthManager> authProvider;

  public SocketConnectionFactory(Provider<SocketIoClient> socketProvider,
      Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider,
      Provider<AuthManager> authProvider) {
    this.socketProvider = socketProvider;
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.authProvider = authProvider;
  }

  @Override
  public SocketConnection get() {
    // Each call constructs a new SocketConnection with its own empty pending queue and no socket.
    return new SocketConnection(socketProvider.get(), gsonProvider.get(), eventBusProvider.get(), authProvider.get());
  }

  public static SocketConnectionFactory create(Provider<SocketIoClient> socketProvider,
      Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider,
      Provider<AuthManager> authProvider) {
    // Static creator that simply wraps the four providers in a new factory.
    return new SocketConnectionFactory(socketProvider, gsonProvider, eventBusProvider, authProvider);
  }
}
