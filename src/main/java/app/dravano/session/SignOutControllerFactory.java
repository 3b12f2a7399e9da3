/*
 * Injection factory for SignOutController: it holds one Provider per constructor argument and, on
 * each get(), pulls a value from all nine and builds a fresh controller. The static create only
 * wraps the providers; nothing is resolved until get() runs, so a provider that cannot supply its
 * object fails at that point rather than when the factory is made.
 */
package app.dravano.session;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import ma.dravano.player.AdvertisementPlayerManager;
import ma.dravano.player.AdvertisementPreferences;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.RadioPreferences;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.player.local.LuxeDatabase;
import ma.dravano.player.local.OfflineManager;

public final class SignOutControllerFactory implements Factory<SignOutController> {

    /**
     * The nine provider fields match SignOutController's constructor parameters one to one and
     * stay fixed for the factory's lifetime.
     */
    private final Provider<Context> contextProvider;
    private final Provider<OfflineManager> offlineManagerProvider;
    private final Provider<PlaybackController> trackPlayerManagerProvider;
    private final Provider<AdvertisementPlayerManager> adPlayerManagerProvider;
    private final Provider<RadioPreferences> radioPlayerPreferencesProvider;
    private final Provider<VideoPlaybackManager> videoPlayerManagerProvider;
    private final Provider<AdvertisementPreferences> adPlayerPreferencesProvider;
    private final Provider<SleepTimerManager> sleepTimerProvider;
    private final Provider<LuxeDatabase> luxeDatabaseProvider;

    /**
     * Stores the providers without calling them or checking them for null; a null provider only
     * surfaces as a NullPointerException in get().
     */
    public SignOutControllerFactory(Provider<Context> contextProvider, Provider<OfflineManager> offlineManagerProvider, Provider<PlaybackController> trackPlayerManagerProvider, Provider<AdvertisementPlayerManager> adPlayerManagerProvider, Provider<RadioPreferences> radioPlayerPreferencesProvider, Provider<VideoPlaybackManager> videoPlayerManagerProvider, Provider<AdvertisementPreferences> adPlayerPreferencesProvider, Provider<SleepTimerManager> sleepTimerProvider, Provider<LuxeDatabase> luxeDatabaseProvider) {

        this.contextProvider = contextProvider;
        this.offlineManagerProvider = offlineManagerProvider;
        this.trackPlayerManagerProvider = trackPlayerManagerProvider;
        this.adPlayerManagerProvider = adPlayerManagerProvider;
        this.radioPlayerPreferencesProvider = radioPlayerPreferencesProvider;
        this.videoPlayerManagerProvider = videoPlayerManagerProvider;
        this.adPlayerPreferencesProvider = adPlayerPreferencesProvider;
        this.sleepTimerProvider = sleepTimerProvider;
        this.luxeDatabaseProvider = luxeDatabaseProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the providers are called in constructor
     * order, and a provider with side effects runs them in that order. The controller's
     * constructor then rejects any null value. No controller is cached here; each call returns a
     * new instance.
     */
    @Override
    public SignOutController get() {
        return new SignOutController(this.contextProvider.get(),
                this.offlineManagerProvider.get(),
                this.trackPlayerManagerProvider.get(),
                this.adPlayerManagerProvider.get(),
                this.radioPlayerPreferencesProvider.get(),
                this.videoPlayerManagerProvider.get(),
                this.adPlayerPreferencesProvider.get(),
                this.sleepTimerProvider.get(),
                this.luxeDatabaseProvider.get());
    }

    /**
     * Static convenience taking the same nine providers in the same order as the constructor and
     * passing them through unchanged.
     */
    public static SignOutControllerFactory create(Provider<Context> contextProvider, Provider<OfflineManager> offlineManagerProvider, Provider<PlaybackController> trackPlayerManagerProvider, Provider<AdvertisementPlayerManager> adPlayerManagerProvider, Provider<RadioPreferences> radioPlayerPreferencesProvider, Provider<VideoPlaybackManager> videoPlayerManagerProvider, Provider<AdvertisementPreferences> adPlayerPreferencesProvider, Provider<SleepTimerManager> sleepTimerProvider, Provider<LuxeDatabase> luxeDatabaseProvider) {

        return new SignOutControllerFactory(contextProvider, offlineManagerProvider, trackPlayerManagerProvider, adPlayerManagerProvider, radioPlayerPreferencesProvider, videoPlayerManagerProvider, adPlayerPreferencesProvider, sleepTimerProvider, luxeDatabaseProvider);
    }

}
