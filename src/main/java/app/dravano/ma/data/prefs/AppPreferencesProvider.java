/*
 * Hands out the SharedPreferences that PreferencesModule.provideLuxePreferences builds for the
 * injected Application, with null treated as an error.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppPreferencesProvider implements Factory<SharedPreferences> {

  private final PreferencesModule module;
  private final Provider<Application> applicationProvider;

  public AppPreferencesProvider(
      PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call pulls the Application from its provider and delegates to the static method, so no
   * result is held between calls.
   */
  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  /**
   * A null from provideLuxePreferences becomes a NullPointerException carrying the fixed message
   * rather than a null return.
   */
  public static SharedPreferences provideSharedPreferences(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideLuxePreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction path; it keeps the module and provider without calling either.
   */
  public static AppPreferencesProvider create( PreferencesModule module,
      Provider<Application> applicationProvider) {
    return new AppPreferencesProvider(module, applicationProvider);
  }
}
