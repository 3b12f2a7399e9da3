/*
 * Reads the Advertisement that AdvertisementFragmentFactory stored under the "ad" key of a
 * fragment's arguments and unwraps it with Parceler.
 */
package app.dravano.ma.ui.advertise;

import android.os.Bundle;

import org.parceler.Parcels;

import ma.dravano.model.advertisement.Advertisement;

public final class AdvertisementArguments {

    private AdvertisementArguments() {}

    public static final Advertisement getAdvertisement(final AdvertiseFragment advertisementFragment) {
        final Bundle bundle = advertisementFragment.getArguments();
        // The key must match the one written in newInstance.
        return Parcels.unwrap(bundle.getParcelable("ad"));
    }

    static {
        new AdvertisementArguments();
    }
}
