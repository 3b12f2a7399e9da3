/*
 * Obtains SharedPreferences from PreferencesModule.provideVideoPreferences, feeding it the
 * Application taken from the injected provider, and rejects null so dependants always get a real
 * instance.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloadPreferencesProvider implements Factory<SharedPreferences> {

    private final PreferencesModule module;
    private final Provider<Application> applicationProvider;

    public DownloadPreferencesProvider(
            PreferencesModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Nothing is stored between requests: every call fetches the Application and asks the module
     * again, so whether the same object returns depends on the module.
     */
    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module, applicationProvider.get());
    }

    /**
     * When provideVideoPreferences returns null, checkNotNull throws NullPointerException with the
     * fixed message instead of passing null on.
     */
    public static SharedPreferences provideSharedPreferences(PreferencesModule instance,
                                                             Application application) {
        return Preconditions.checkNotNull(instance.provideVideoPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory method; it wraps the two arguments in a new instance and calls neither of
     * them.
     */
    public static DownloadPreferencesProvider create(PreferencesModule module,
                                                     Provider<Application> applicationProvider) {
        return new DownloadPreferencesProvider(module, applicationProvider);
    }
}
