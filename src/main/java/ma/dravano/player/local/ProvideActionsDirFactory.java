package ma.dravano.player.local;

import android.content.Context;

import java.io.File;

import g.c.d_2;
import g.c.g_2;

/**
 * Supplies the "actions" folder path; the folder itself is not created here.
 */
public final class ProvideActionsDirFactory implements d_2<File> {
  private final PlayerModule module;

  private final j.a.a<Context> contextProvider;

  public ProvideActionsDirFactory(PlayerModule module, j.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // A new File is built per call from the current context.
    return provideActionsDir(module, contextProvider.get());
  }

  public static ProvideActionsDirFactory create(PlayerModule module,
      j.a.a<Context> contextProvider) {
    return new ProvideActionsDirFactory(module, contextProvider);
  }

  /**
   * Returns the path even when external storage is missing, as a relative "actions" path.
   */
  public static File provideActionsDir(PlayerModule instance, Context context) {
    File actionsDir = instance.getActionsDir(context);
    g_2.a(actionsDir, "Cannot return null from a non-@Nullable @Provides method");
    return actionsDir;
  }
}
