/*
 * Provides SharedPreferences for injection through PreferencesModule.provideTrackPreferences, with
 * the Application drawn from a provider at request time and a null result rejected before it
 * reaches any dependant.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LibraryPreferencesProvider implements Factory<SharedPreferences> {

    private final PreferencesModule module;
    private final Provider<Application> applicationProvider;

    public LibraryPreferencesProvider(
            PreferencesModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * The Application is fetched per call, not at construction, and the returned preferences are
     * not kept, so every request runs the module method.
     */
    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module, applicationProvider.get());
    }

    /**
     * A null from provideTrackPreferences is turned into a NullPointerException with the message
     * given, so the binding never yields null.
     */
    public static SharedPreferences provideSharedPreferences(PreferencesModule instance,
                                                             Application application) {
        return Preconditions.checkNotNull(instance.provideTrackPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates the factory only; the Application provider is not touched until get() runs.
     */
    public static LibraryPreferencesProvider create(PreferencesModule module,
                                                    Provider<Application> applicationProvider) {
        return new LibraryPreferencesProvider(module, applicationProvider);
    }
}
