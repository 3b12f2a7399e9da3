/*
 * Supplies the debug SharedPreferences to Dagger by resolving the Application and calling
 * PreferencesModule.provideDebugPreferences, which opens the private "debug_preferences" file.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DebugPreferencesProvider implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public DebugPreferencesProvider(PreferencesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call resolves the Application again and goes back through the module; this class holds no
   * instance.
   */
  @Override
  public SharedPreferences get() {
    return provideDebugPreferences(module, applicationProvider.get());
  }

  public static DebugPreferencesProvider create(PreferencesModule module,
      Provider<Application> applicationProvider) {
    return new DebugPreferencesProvider(module, applicationProvider);
  }

  /**
   * Static form used by get(); Preconditions rejects a null from the module with a
   * NullPointerException and the fixed message.
   */
  public static SharedPreferences provideDebugPreferences(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideDebugPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
