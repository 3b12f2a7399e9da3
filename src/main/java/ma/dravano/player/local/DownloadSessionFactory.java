/*
 * Dagger factory that produces OfflineManager instances. It holds eight providers, one for each
 * constructor argument. Each get() pulls one value from every provider and builds a new
 * OfflineManager, and the factory caches nothing. Whether the injected parts are shared objects is
 * decided by the bindings behind the providers, not by this class.
 */
package ma.dravano.player.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.auth.AuthManager;
import ma.dravano.player.PlayerPreferences;
import ma.dravano.rest.LuxeServices;
import okhttp3.Cache;

/**
 * Declared as a Factory of OfflineManager, so Dagger uses it wherever an OfflineManager is
 * requested.
 */
public final class DownloadSessionFactory implements Factory<OfflineManager> {
  private final Provider<DownloadDao> downloadDaoProvider;

  private final Provider<LuxeServices> restClientProvider;

  /**
   * Supplies the DownloadTracker, passed to OfflineManager as its third argument.
   */
  private final Provider<DownloadTracker> downloadListenerProvider;

  private final Provider<AutoDownloadStore> autoDownloadStoreProvider;

  private final Provider<PlayerPreferences> playerPreferencesProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * The manager receives both the DownloadDao and the LuxeDatabase it comes from.
   */
  private final Provider<LuxeDatabase> databaseProvider;

  /**
   * Supplies an OkHttp Cache, the last constructor argument.
   */
  private final Provider<Cache> cacheProvider;

  public DownloadSessionFactory(Provider<DownloadDao> downloadDaoProvider,
      Provider<LuxeServices> restClientProvider,
      Provider<DownloadTracker> downloadListenerProvider,
      Provider<AutoDownloadStore> autoDownloadStoreProvider,
      Provider<PlayerPreferences> playerPreferencesProvider,
      Provider<AuthManager> authManagerProvider, Provider<LuxeDatabase> databaseProvider,
      Provider<Cache> cacheProvider) {
    this.downloadDaoProvider = downloadDaoProvider;
    this.restClientProvider = restClientProvider;
    this.downloadListenerProvider = downloadListenerProvider;
    this.autoDownloadStoreProvider = autoDownloadStoreProvider;
    this.playerPreferencesProvider = playerPreferencesProvider;
    this.authManagerProvider = authManagerProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OfflineManager get() {
    // Calls every provider's get() once per call, in the order of the constructor's parameters,
    // and builds a new manager from the results.
    return new OfflineManager(downloadDaoProvider.get(), restClientProvider.get(), downloadListenerProvider.get(), autoDownloadStoreProvider.get(), playerPreferencesProvider.get(), authManagerProvider.get(), databaseProvider.get(), cacheProvider.get());
  }

  public static DownloadSessionFactory create(Provider<DownloadDao> downloadDaoProvider,
      Provider<LuxeServices> restClientProvider,
      Provider<DownloadTracker> downloadListenerProvider,
      Provider<AutoDownloadStore> autoDownloadStoreProvider,
      Provider<PlayerPreferences> playerPreferencesProvider,
      Provider<AuthManager> authManagerProvider, Provider<LuxeDatabase> databaseProvider,
      Provider<Cache> cacheProvider) {
    // Static entry point that only wraps the eight providers in a new factory.
    return new DownloadSessionFactory(downloadDaoProvider, restClientProvider, downloadListenerProvider, autoDownloadStoreProvider, playerPreferencesProvider, authManagerProvider, databaseProvider, cacheProvider);
  }
}
