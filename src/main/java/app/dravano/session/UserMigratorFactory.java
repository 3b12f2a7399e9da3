/*
 * Builds a new UserMigrator on each get() from the current values of the LuxeServices and
 * UserStorage providers; create only stores the two providers.
 */
package app.dravano.session;

import dagger.internal.Factory;
import javax.inject.Provider;

import ma.dravano.auth.UserStorage;
import ma.dravano.rest.LuxeServices;

public final class UserMigratorFactory implements Factory<UserMigrator> {

    private final Provider<LuxeServices> luxeServicesProvider;
    private final Provider<UserStorage> userPreferencesProvider;

    public UserMigratorFactory(Provider<LuxeServices> luxeServicesProvider, Provider<UserStorage> userPreferencesProvider) {

        this.luxeServicesProvider = luxeServicesProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    /**
     * The services provider is called before the storage provider, and UserMigrator's constructor
     * throws if either value is null. No migrator is kept, so each call returns a separate
     * instance.
     */
    @Override
    public UserMigrator get() {
        return new UserMigrator(this.luxeServicesProvider.get(),
                this.userPreferencesProvider.get());
    }

    public static UserMigratorFactory create(Provider<LuxeServices> luxeServicesProvider, Provider<UserStorage> userPreferencesProvider) {
        return new UserMigratorFactory(luxeServicesProvider, userPreferencesProvider);
    }

}
