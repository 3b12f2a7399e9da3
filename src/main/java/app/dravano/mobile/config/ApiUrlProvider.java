/*
 * Supplies the API base URL string to Dagger from ServerUrls. ServerUrls falls back to a fixed
 * URL, so the null check in provideApiUrl never fires here, and the value is re-read on each
 * get().
 */
package app.dravano.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiUrlProvider implements Factory<String> {
  private final ServerUrls serverUrls;

  public ApiUrlProvider(ServerUrls serverUrls) {
    this.serverUrls = serverUrls;
  }

  @Override
  public String get() {
    return provideApiUrl(serverUrls);
  }

  public static ApiUrlProvider create(ServerUrls serverUrls) {
    return new ApiUrlProvider(serverUrls);
  }

  public static String provideApiUrl(ServerUrls instance) {
    return Preconditions.checkNotNull(instance.getApiServerUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
