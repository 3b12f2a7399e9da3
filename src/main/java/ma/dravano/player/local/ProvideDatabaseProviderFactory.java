package ma.dravano.player.local;

import android.content.Context;

import f.b.a.b.b1.c_2;
import g.c.d_2;
import g.c.g_2;

/**
 * Builds c_2 from the context through PlayerModule.createDatabaseProvider.
 */
public final class ProvideDatabaseProviderFactory implements d_2<c_2> {
  private final PlayerModule module;

  private final j.a.a<Context> contextProvider;

  public ProvideDatabaseProviderFactory(PlayerModule module, j.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public c_2 get() {
    // The context is fetched anew on every get, so each call builds a new provider.
    return provideDatabaseProvider(module, contextProvider.get());
  }

  public static ProvideDatabaseProviderFactory create(PlayerModule module,
      j.a.a<Context> contextProvider) {
    return new ProvideDatabaseProviderFactory(module, contextProvider);
  }

  /**
   * Static so a caller holding a context can build the value without a factory instance.
   */
  public static c_2 provideDatabaseProvider(PlayerModule instance, Context context) {
    c_2 databaseProvider = instance.createDatabaseProvider(context);
    g_2.a(databaseProvider, "Cannot return null from a non-@Nullable @Provides method");
    return databaseProvider;
  }
}
