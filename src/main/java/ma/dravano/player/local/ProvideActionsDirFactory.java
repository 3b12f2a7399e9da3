/*
 * Dagger factory that supplies the "actions" directory File from PlayerModule.getActionsDir,
 * taking a Context from its provider on each get() call.
 */
package ma.dravano.player.local;

import android.content.Context;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideActionsDirFactory implements Factory<File> {
  private final PlayerModule module;

  private final Provider<Context> contextProvider;

  public ProvideActionsDirFactory(PlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideActionsDir(module, contextProvider.get());
  }

  public static ProvideActionsDirFactory create(PlayerModule module,
      Provider<Context> contextProvider) {
    return new ProvideActionsDirFactory(module, contextProvider);
  }

  /**
   * Static entry point, so the component can call the module without holding a factory instance.
   */
  public static File provideActionsDir(PlayerModule instance, Context context) {
    File actionsDir = instance.getActionsDir(context);
    // Fails with NullPointerException if the module returns null, since the provision is not
    // marked nullable.
    Preconditions.checkNotNull(actionsDir, "Cannot return null from a non-@Nullable @Provides method");
    return actionsDir;
  }
}
