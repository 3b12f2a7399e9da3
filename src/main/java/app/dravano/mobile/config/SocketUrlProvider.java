/*
 * Supplies the socket server URL to Dagger by asking ServerUrls on every get(), so a changed
 * server type or saved URL shows up in the next value. Preconditions would reject a null.
 */
package app.dravano.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocketUrlProvider implements Factory<String> {
  private final ServerUrls serverUrls;

  public SocketUrlProvider(ServerUrls serverUrls) {
    this.serverUrls = serverUrls;
  }

  @Override
  public String get() {
    return provideSocketUrl(serverUrls);
  }

  public static SocketUrlProvider create(ServerUrls serverUrls) {
    return new SocketUrlProvider(serverUrls);
  }

  public static String provideSocketUrl(ServerUrls instance) {
    return Preconditions.checkNotNull(instance.getSocketServerUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
