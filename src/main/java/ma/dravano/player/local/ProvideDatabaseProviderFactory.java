/*
 * Dagger factory that supplies the ExoDatabaseProvider by passing the injected Context to
 * PlayerModule.createDatabaseProvider. Its result is the type that both ProvideCacheFactory and
 * ProvideDownloadIndexFactory take, so cache metadata and the download index can share one
 * database.
 */
package ma.dravano.player.local;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import javax.inject.Provider;

public final class ProvideDatabaseProviderFactory implements Factory<ExoDatabaseProvider> {
  private final PlayerModule module;

  private final Provider<Context> contextProvider;

  public ProvideDatabaseProviderFactory(PlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExoDatabaseProvider get() {
    // A new provider object is created on every get(), so sharing one database depends on how this
    // factory is scoped.
    return provideDatabaseProvider(module, contextProvider.get());
  }

  public static ProvideDatabaseProviderFactory create(PlayerModule module,
      Provider<Context> contextProvider) {
    return new ProvideDatabaseProviderFactory(module, contextProvider);
  }

  public static ExoDatabaseProvider provideDatabaseProvider(PlayerModule instance, Context context) {
    ExoDatabaseProvider databaseProvider = instance.createDatabaseProvider(context);
    Preconditions.checkNotNull(databaseProvider, "Cannot return null from a non-@Nullable @Provides method");
    return databaseProvider;
  }
}
