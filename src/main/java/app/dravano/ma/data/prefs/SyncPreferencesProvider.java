/*
 * Provides SharedPreferences through PreferencesModule.provideRadioPreferences, using the
 * Application obtained from the injected provider and turning a null result into an exception.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncPreferencesProvider implements Factory<SharedPreferences> {

  private final PreferencesModule module;
  private final Provider<Application> applicationProvider;

  public SyncPreferencesProvider(
      PreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The Application is looked up again per call and nothing is kept, so every request goes through
   * the module method.
   */
  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  /**
   * checkNotNull throws NullPointerException with the fixed message if provideRadioPreferences
   * returns null, so dependants always receive an instance.
   */
  public static SharedPreferences provideSharedPreferences(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideRadioPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory only; resolution waits until get().
   */
  public static SyncPreferencesProvider create( PreferencesModule module,
      Provider<Application> applicationProvider) {
    return new SyncPreferencesProvider(module, applicationProvider);
  }
}
