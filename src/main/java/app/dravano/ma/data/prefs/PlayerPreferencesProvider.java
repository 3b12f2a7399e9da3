/*
 * Feeds the injected Application into PreferencesModule.providePlayerPreferences and returns the
 * resulting SharedPreferences, failing with an exception if the module gives null.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlayerPreferencesProvider implements Factory<SharedPreferences> {

  private final PreferencesModule module;
  private final Provider<Application> applicationProvider;

  public PlayerPreferencesProvider(
      PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates on every request with a freshly resolved Application; no instance is remembered
   * here, so any reuse comes from the module.
   */
  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  /**
   * checkNotNull passes a non-null value through unchanged and throws NullPointerException with
   * the fixed message otherwise.
   */
  public static SharedPreferences provideSharedPreferences(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providePlayerPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same arguments as the constructor; used to build the factory without resolving anything.
   */
  public static PlayerPreferencesProvider create( PreferencesModule module,
      Provider<Application> applicationProvider) {
    return new PlayerPreferencesProvider(module, applicationProvider);
  }
}
