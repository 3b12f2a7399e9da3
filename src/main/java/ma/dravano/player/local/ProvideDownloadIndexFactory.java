/*
 * Dagger factory that supplies the DefaultDownloadIndex, the database-backed record of download
 * states that DownloadManager reads and updates, by handing the ExoDatabaseProvider to
 * PlayerModule.createDownloadIndex.
 */
package ma.dravano.player.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import javax.inject.Provider;

public final class ProvideDownloadIndexFactory implements Factory<DefaultDownloadIndex> {
  private final PlayerModule module;

  private final Provider<ExoDatabaseProvider> databaseProvider;

  public ProvideDownloadIndexFactory(PlayerModule module, Provider<ExoDatabaseProvider> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DefaultDownloadIndex get() {
    // The database provider is resolved only when get() runs, not when this factory is built.
    return provideDownloadIndex(module, databaseProvider.get());
  }

  public static ProvideDownloadIndexFactory create(PlayerModule module,
      Provider<ExoDatabaseProvider> databaseProvider) {
    return new ProvideDownloadIndexFactory(module, databaseProvider);
  }

  public static DefaultDownloadIndex provideDownloadIndex(PlayerModule instance, ExoDatabaseProvider databaseProvider) {
    DefaultDownloadIndex downloadIndex = instance.createDownloadIndex(databaseProvider);
    // Null from the module is rejected with NullPointerException instead of being injected.
    Preconditions.checkNotNull(downloadIndex, "Cannot return null from a non-@Nullable @Provides method");
    return downloadIndex;
  }
}
