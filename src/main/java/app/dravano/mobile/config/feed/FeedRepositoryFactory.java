/*
 * Builds a new FeedRepository on every get() from three providers: the remote LuxeServices, a
 * second LuxeServices used as the offline cache, and the ShowRepository. Both services share one
 * type, so only argument position tells them apart. Swapping them would make cache errors fatal
 * and remote errors silent.
 */
package app.dravano.mobile.config.feed;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.player.shows.ShowRepository;
import ma.dravano.rest.LuxeServices;

public final class FeedRepositoryFactory implements Factory<FeedRepository> {
    private final Provider<LuxeServices> luxeServicesProvider;

    private final Provider<LuxeServices> offlineServiceProvider;

    private final Provider<ShowRepository> showRepositoryProvider;

    public FeedRepositoryFactory(Provider<LuxeServices> luxeServicesProvider,
            Provider<LuxeServices> offlineServiceProvider,
            Provider<ShowRepository> showRepositoryProvider) {
        this.luxeServicesProvider = luxeServicesProvider;
        this.offlineServiceProvider = offlineServiceProvider;
        this.showRepositoryProvider = showRepositoryProvider;
    }

    public static FeedRepositoryFactory create(Provider<LuxeServices> luxeServicesProvider,
            Provider<LuxeServices> offlineServiceProvider,
            Provider<ShowRepository> showRepositoryProvider) {
        return new FeedRepositoryFactory(luxeServicesProvider, offlineServiceProvider,
                showRepositoryProvider);
    }

    @Override // javax.inject.Provider
    public FeedRepository get() {
        // Each get() resolves all three providers again, so any sharing depends on how they are
        // bound.
        return new FeedRepository(this.luxeServicesProvider.get(), this.offlineServiceProvider.get(),
                this.showRepositoryProvider.get());
    }
}
