package ma.dravano.player.shows;

import g.c.d_2;

import j.a.a;

import ma.dravano.player.RadioPreferences;
import ma.dravano.rest.LuxeServices;

/**
 * Builds a new ShowRepository on every get(), so each call gets its own cache.
 */
public final class ShowRepositoryFactory implements d_2<ShowRepository> {
    private final a<LuxeServices> services;
    private final a<LuxeServices> backupServices;
    private final a<RadioPreferences> player;

    public ShowRepositoryFactory(a<LuxeServices> services, a<LuxeServices> backupServices, a<RadioPreferences> player) {
        this.services = services;
        this.backupServices = backupServices;
        this.player = player;
    }

    public static ShowRepositoryFactory create(a<LuxeServices> services, a<LuxeServices> backupServices, a<RadioPreferences> player) {
        return new ShowRepositoryFactory(services, backupServices, player);
    }

    @Override
    public ShowRepository get() {
        return new ShowRepository(services.get(), backupServices.get(), player.get());
    }
}
