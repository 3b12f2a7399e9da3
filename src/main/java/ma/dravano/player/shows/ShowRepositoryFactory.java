package ma.dravano.player.shows;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.player.RadioPreferences;
import ma.dravano.rest.LuxeServices;

/**
 * Builds a new ShowRepository on every get(), so each call gets its own cache.
 */
public final class ShowRepositoryFactory implements Factory<ShowRepository> {
    private final Provider<LuxeServices> services;
    private final Provider<LuxeServices> backupServices;
    private final Provider<RadioPreferences> player;

    public ShowRepositoryFactory(Provider<LuxeServices> services, Provider<LuxeServices> backupServices, Provider<RadioPreferences> player) {
        this.services = services;
        this.backupServices = backupServices;
        this.player = player;
    }

    public static ShowRepositoryFactory create(Provider<LuxeServices> services, Provider<LuxeServices> backupServices, Provider<RadioPreferences> player) {
        return new ShowRepositoryFactory(services, backupServices, player);
    }

    @Override
    public ShowRepository get() {
        return new ShowRepository(services.get(), backupServices.get(), player.get());
    }
}
