/*
 * Dagger factory that supplies the Cache by combining a directory File and the ExoDatabaseProvider
 * through PlayerModule.createCache. The File it receives becomes the cache's root folder, and the
 * database provider holds the cache's index.
 */
package ma.dravano.player.local;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import javax.inject.Provider;

public final class ProvideCacheFactory implements Factory<Cache> {
  private final PlayerModule module;

  private final Provider<File> fileProvider;

  private final Provider<ExoDatabaseProvider> databaseProvider;

  public ProvideCacheFactory(PlayerModule module, Provider<File> fileProvider,
      Provider<ExoDatabaseProvider> databaseProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Cache get() {
    // Each call builds a new SimpleCache, and only one SimpleCache may own a folder at a time, so
    // this provider has to be invoked once per folder, for example through a singleton binding.
    return provideCache(module, fileProvider.get(), databaseProvider.get());
  }

  public static ProvideCacheFactory create(PlayerModule module, Provider<File> fileProvider,
      Provider<ExoDatabaseProvider> databaseProvider) {
    return new ProvideCacheFactory(module, fileProvider, databaseProvider);
  }

  public static Cache provideCache(PlayerModule instance, File downloadDir, ExoDatabaseProvider databaseProvider) {
    Cache cache = instance.createCache(downloadDir, databaseProvider);
    Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
    return cache;
  }
}
