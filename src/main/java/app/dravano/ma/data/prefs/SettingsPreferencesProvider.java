/*
 * Supplies SharedPreferences from PreferencesModule.providePrefUserPreferences for the Application
 * supplied by the injected provider, and fails fast when that method yields null.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsPreferencesProvider implements Factory<SharedPreferences> {

  private final PreferencesModule module;
  private final Provider<Application> applicationProvider;

  public SettingsPreferencesProvider(
      PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each request takes a fresh Application from the provider and delegates; no preferences object
   * is retained, so identity across calls is left to the module.
   */
  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  /**
   * Non-null results pass straight through; null becomes a NullPointerException with the fixed
   * message.
   */
  public static SharedPreferences provideSharedPreferences(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providePrefUserPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module and Application provider in a new factory without calling either.
   */
  public static SettingsPreferencesProvider create( PreferencesModule module,
      Provider<Application> applicationProvider) {
    return new SettingsPreferencesProvider(module, applicationProvider);
  }
}
