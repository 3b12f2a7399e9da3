/*
 * Dagger factory for LuxeDatabase. Each get() hands the current context to the module's
 * createDatabase, which runs the Room builder again, so every call yields a newly built database
 * object. proxyProvideDatabase rejects a null result with a NullPointerException.
 */
package ma.dravano.player.local;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LuxeDatabaseFactory implements Factory<LuxeDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public LuxeDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LuxeDatabase get() {
    return proxyProvideDatabase(module, contextProvider.get());
  }

  public static LuxeDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new LuxeDatabaseFactory(module, contextProvider);
  }

  /**
   * Dagger's checkNotNull returns the value unchanged, or throws with this message when it is
   * null.
   */
  public static LuxeDatabase proxyProvideDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
