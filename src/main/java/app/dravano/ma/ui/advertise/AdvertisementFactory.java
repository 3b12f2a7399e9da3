package app.dravano.ma.ui.advertise;

import ma.dravano.model.advertisement.Advertisement;

public final class AdvertisementFactory implements g.c.d_2<Advertisement> {

    private final j.a.a<AdvertisementFragment> advertisementProvider;

    public AdvertisementFactory(final j.a.a<AdvertisementFragment> advertisementProvider) {
        this.advertisementProvider = advertisementProvider;
    }

    public static AdvertisementFactory create(j.a.a<AdvertisementFragment> advertisementProvider) {
        return new AdvertisementFactory(advertisementProvider);
    }

    public static Advertisement provideAdvertisement(AdvertisementFragment advertisementFragment) {
        Advertisement advertisement = AdvertisementArguments.getAdvertisement(advertisementFragment);
        g.c.g_2.a(advertisement, "Cannot return null from a non-@Nullable @Provides method");
        return advertisement;
    }

    @Override
    public Advertisement get() {
        return provideAdvertisement(advertisementProvider.get());
    }
}
