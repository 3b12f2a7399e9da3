/*
 * Dagger factory for DownloadDao. Each get() takes the database from the provider and asks the
 * module for its DAO through proxyProvideDownloadDao. That helper rejects a null result with a
 * NullPointerException carrying the given message, so callers never receive null.
 */
package ma.dravano.player.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadDaoFactory implements Factory<DownloadDao> {
  private final DatabaseModule module;

  private final Provider<LuxeDatabase> databaseProvider;

  public DownloadDaoFactory(DatabaseModule module, Provider<LuxeDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DownloadDao get() {
    return proxyProvideDownloadDao(module, databaseProvider.get());
  }

  public static DownloadDaoFactory create(DatabaseModule module,
      Provider<LuxeDatabase> databaseProvider) {
    return new DownloadDaoFactory(module, databaseProvider);
  }

  public static DownloadDao proxyProvideDownloadDao(DatabaseModule instance,
      LuxeDatabase database) {
    return Preconditions.checkNotNull(instance.provideDownloadDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
