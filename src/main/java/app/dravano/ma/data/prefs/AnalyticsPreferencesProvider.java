/*
 * Supplies the analytics SharedPreferences to Dagger by passing the Application from its provider
 * to PreferencesModule.provideAnalyticsPreferences, which opens the private
 * "analytics_preferences" file; the factory itself keeps no instance.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsPreferencesProvider implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public AnalyticsPreferencesProvider(PreferencesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The Application is resolved anew on every call, so any scoping comes from the Provider handed
   * in.
   */
  @Override
  public SharedPreferences get() {
    return provideAnalyticsPreferences(module, applicationProvider.get());
  }

  public static AnalyticsPreferencesProvider create(PreferencesModule module,
      Provider<Application> applicationProvider) {
    return new AnalyticsPreferencesProvider(module, applicationProvider);
  }

  /**
   * get() uses this static path; Preconditions turns a null result into a NullPointerException
   * with the fixed message.
   */
  public static SharedPreferences provideAnalyticsPreferences(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideAnalyticsPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
