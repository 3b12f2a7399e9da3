/*
 * Supplies a SharedPreferences to dependency injection by passing the injected Application to
 * PreferencesModule.provideOfflinePreferences and refusing a null result.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdPreferencesProvider2 implements Factory<SharedPreferences> {

  private final PreferencesModule module;
  private final Provider<Application> applicationProvider;

  public AdPreferencesProvider2(
      PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The Application is resolved again on every call, and nothing is cached here, so each get()
   * reaches the module method anew.
   */
  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the given message when the module
   * returns null, so a caller never receives null.
   */
  public static SharedPreferences provideSharedPreferences(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideOfflinePreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores both arguments; nothing is resolved until get().
   */
  public static AdPreferencesProvider2 create( PreferencesModule module,
      Provider<Application> applicationProvider) {
    return new AdPreferencesProvider2(module, applicationProvider);
  }
}
