/*
 * Supplies the ad SharedPreferences to Dagger. get() pulls the Application from its provider and
 * hands it to PreferencesModule.provideAdPreferences, which opens the private "ad_preferences"
 * file. Nothing is cached here, so each get() repeats the lookup.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdPreferencesProvider implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public AdPreferencesProvider(PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideAdPreferences(module, applicationProvider.get());
  }

  public static AdPreferencesProvider create(PreferencesModule module,
      Provider<Application> applicationProvider) {
    return new AdPreferencesProvider(module, applicationProvider);
  }

  /**
   * get() and any caller that skips the factory both go through this static method. A null from
   * the module fails here with a NullPointerException carrying the fixed message, instead of
   * reaching an injection site.
   */
  public static SharedPreferences provideAdPreferences(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideAdPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
