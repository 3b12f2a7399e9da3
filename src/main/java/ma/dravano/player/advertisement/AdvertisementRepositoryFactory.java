/*
 * Dagger factory that assembles an AdvertisementRepository from five providers and primes it with
 * the persisted advertisement info. The providers are resolved only when get() runs, not when the
 * factory is created. Each get() call constructs a new repository and passes it to
 * AdvertisementRepositoryInitializer, so the repository starts with its saved info before any
 * network refresh.
 */
package ma.dravano.player.advertisement;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;
import ma.dravano.player.AdvertisementPreferences;
import ma.dravano.rest.LuxeServices;
import org.greenrobot.eventbus.EventBus;

public final class AdvertisementRepositoryFactory implements Factory<AdvertisementRepository> {
    private final Provider<AdvertisementPreferences> advertisementPreferencesProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<app.scheduler.Scheduler> executorProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<LuxeServices> luxeServicesProvider;

    public AdvertisementRepositoryFactory(Provider<LuxeServices> luxeServicesProvider, Provider<AdvertisementPreferences> advertisementPreferencesProvider, Provider<EventBus> eventBusProvider, Provider<app.scheduler.Scheduler> executorProvider, Provider<Gson> gsonProvider) {
        this.luxeServicesProvider = luxeServicesProvider;
        this.advertisementPreferencesProvider = advertisementPreferencesProvider;
        this.eventBusProvider = eventBusProvider;
        this.executorProvider = executorProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Static creation helper taking the same arguments, in the same order, as the constructor.
     */
    public static AdvertisementRepositoryFactory create(Provider<LuxeServices> luxeServicesProvider, Provider<AdvertisementPreferences> advertisementPreferencesProvider, Provider<EventBus> eventBusProvider, Provider<app.scheduler.Scheduler> executorProvider, Provider<Gson> gsonProvider) {
        return new AdvertisementRepositoryFactory(luxeServicesProvider, advertisementPreferencesProvider, eventBusProvider, executorProvider, gsonProvider);
    }

    @Override
    public AdvertisementRepository get() {
        // Resolves each provider in the constructor's parameter order; the initializer runs only
        // after construction because loadSavedAdvertisementInfo reads through the preferences
        // passed in here.
        AdvertisementRepository advertisementRepository = new AdvertisementRepository(this.luxeServicesProvider.get(), this.advertisementPreferencesProvider.get(), this.eventBusProvider.get(), this.executorProvider.get(), this.gsonProvider.get());
        AdvertisementRepositoryInitializer.initialize(advertisementRepository);
        return advertisementRepository;
    }
}
