/*
 * Returns the SharedPreferences built by PreferencesModule.provideWhatsNewPreferences for the
 * Application supplied by the injected provider, refusing null.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PodcastPreferencesProvider implements Factory<SharedPreferences> {

    private final PreferencesModule module;
    private final Provider<Application> applicationProvider;

    /**
     * Keeps the module and provider; the constructor is the only way this class is built.
     */
    public PodcastPreferencesProvider(
            PreferencesModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Resolves the Application on each request and calls the module again, caching nothing.
     */
    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module, applicationProvider.get());
    }

    /**
     * A null module result raises NullPointerException with the stated message.
     */
    public static SharedPreferences provideSharedPreferences(PreferencesModule instance,
                                                             Application application) {
        return Preconditions.checkNotNull(instance.provideWhatsNewPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
