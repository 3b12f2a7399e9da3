package app.dravano.ma.data.socket;

import g.c.d_2;

import j.a.a;

import n.x;

/**
 * A factory for creating SocketIoClient objects.
 */
public final class SocketIoClientFactory implements d_2<SocketIoClient> {
  /**
   * Resolved again for each SocketIoClient built.
   */
  private final a<String> urlProvider;

  private final a<x> httpClientProvider;

  public SocketIoClientFactory(a<String> urlProvider,
      a<x> httpClientProvider) {
    this.urlProvider = urlProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SocketIoClient get() {
    // Builds a new client from the current URL and HTTP client on every call.
    return new SocketIoClient(urlProvider.get(), httpClientProvider.get());
  }

  public static SocketIoClientFactory create(a<String> urlProvider,
      a<x> httpClientProvider) {
    return new SocketIoClientFactory(urlProvider, httpClientProvider);
  }
}
