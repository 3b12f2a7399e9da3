/*
 * Binds a SharedPreferences for injection by calling PreferencesModule.provideTabClickPreferences
 * with the Application from the provider; the module and provider are fixed at construction and
 * used on each request.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoverPreferencesProvider implements Factory<SharedPreferences> {

    private final PreferencesModule module;
    private final Provider<Application> applicationProvider;

    public CoverPreferencesProvider(
            PreferencesModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Re-reads the Application provider per request and keeps no copy of the returned preferences,
     * so repeated calls go back to the module.
     */
    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module, applicationProvider.get());
    }

    /**
     * The check turns a null module result into a NullPointerException with the message shown, so
     * injected users can rely on a non-null value.
     */
    public static SharedPreferences provideSharedPreferences(PreferencesModule instance,
                                                             Application application) {
        return Preconditions.checkNotNull(instance.provideTabClickPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds the factory from the same two arguments as the constructor, without resolving the
     * Application.
     */
    public static CoverPreferencesProvider create(PreferencesModule module,
                                                  Provider<Application> applicationProvider) {
        return new CoverPreferencesProvider(module, applicationProvider);
    }
}
