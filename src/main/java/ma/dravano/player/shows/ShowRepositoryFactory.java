/*
 * Supplies ShowRepository instances to Dagger from three providers. The first LuxeServices
 * provider is the primary backend and the second is the backup, matching the constructor's
 * parameter order.
 */
package ma.dravano.player.shows;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.player.RadioPreferences;
import ma.dravano.rest.LuxeServices;

public final class ShowRepositoryFactory implements Factory<ShowRepository> {
    private final Provider<LuxeServices> services;
    private final Provider<LuxeServices> backupServices;
    private final Provider<RadioPreferences> radioPreferences;

    public ShowRepositoryFactory(Provider<LuxeServices> services, Provider<LuxeServices> backupServices, Provider<RadioPreferences> radioPreferences) {
        this.services = services;
        this.backupServices = backupServices;
        this.radioPreferences = radioPreferences;
    }

    public static ShowRepositoryFactory create(Provider<LuxeServices> services, Provider<LuxeServices> backupServices, Provider<RadioPreferences> radioPreferences) {
        return new ShowRepositoryFactory(services, backupServices, radioPreferences);
    }

    @Override
    public ShowRepository get() {
        // Each call pulls fresh values from all three providers and builds a new ShowRepository,
        // so two calls give two repositories with separate caches.
        return new ShowRepository(services.get(), backupServices.get(), radioPreferences.get());
    }
}
