/*
 * Dagger factory that builds SocketIoClient from a provider of the server URL and a provider of
 * the OkHttp client. No instance is cached, so each get returns a new SocketIoClient.
 */
package app.dravano.ma.data.socket;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A factory for creating SocketIoClient objects.
 */
public final class SocketIoClientFactory implements Factory<SocketIoClient> {
  private final Provider<String> urlProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public SocketIoClientFactory(Provider<String> urlProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.urlProvider = urlProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SocketIoClient get() {
    // Both providers are read again on every call.
    return new SocketIoClient(urlProvider.get(), httpClientProvider.get());
  }

  public static SocketIoClientFactory create(Provider<String> urlProvider,
      Provider<OkHttpClient> httpClientProvider) {
    // Static creator that simply wraps the two providers in a new factory.
    return new SocketIoClientFactory(urlProvider, httpClientProvider);
  }
}
