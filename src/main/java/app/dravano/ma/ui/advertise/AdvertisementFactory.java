/*
 * Dagger factory that supplies the Advertisement for an ad screen: it resolves the fragment from
 * its provider and reads the ad from that fragment's arguments.
 */
package app.dravano.ma.ui.advertise;

import ma.dravano.model.advertisement.Advertisement;

public final class AdvertisementFactory implements dagger.internal.Factory<Advertisement> {

    private final javax.inject.Provider<AdvertiseFragment> advertisementProvider;

    public AdvertisementFactory(final javax.inject.Provider<AdvertiseFragment> advertisementProvider) {
        this.advertisementProvider = advertisementProvider;
    }

    public static AdvertisementFactory create(javax.inject.Provider<AdvertiseFragment> advertisementProvider) {
        return new AdvertisementFactory(advertisementProvider);
    }

    public static Advertisement provideAdvertisement(AdvertiseFragment advertisementFragment) {
        Advertisement advertisement = AdvertisementArguments.getAdvertisement(advertisementFragment);
        // A missing ad fails here with a NullPointerException carrying this message rather than
        // injecting null.
        dagger.internal.Preconditions.checkNotNull(advertisement, "Cannot return null from a non-@Nullable @Provides method");
        return advertisement;
    }

    @Override
    public Advertisement get() {
        // The fragment is fetched and the ad unwrapped anew on each call.
        return provideAdvertisement(advertisementProvider.get());
    }
}
