package app.dravano.ma.ui.advertise;

import android.os.Bundle;

import p.a.g_2;

import ma.dravano.model.advertisement.Advertisement;

public final class AdvertisementArguments {

    private AdvertisementArguments() {}

    public static final Advertisement getAdvertisement(final AdvertisementFragment advertisementFragment) {
        final Bundle bundle = advertisementFragment.X0();
        return g_2.a(bundle.getParcelable("ad"));
    }

    static {
        new AdvertisementArguments();
    }
}
