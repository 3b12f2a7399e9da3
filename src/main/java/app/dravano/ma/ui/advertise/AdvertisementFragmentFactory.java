/*
 * Builds an AdvertiseFragment whose arguments hold the given Advertisement, wrapped with Parceler
 * under the "ad" key that AdvertisementArguments reads back.
 */
package app.dravano.ma.ui.advertise;

import android.os.Bundle;

import org.parceler.Parcels;

import ma.dravano.model.advertisement.Advertisement;

public final class AdvertisementFragmentFactory {

    public static final AdvertisementFragmentFactory INSTANCE = new AdvertisementFragmentFactory();

    private AdvertisementFragmentFactory() {
    }

    public final AdvertiseFragment newInstance(Advertisement advertisement) {
        Bundle arguments = new Bundle();
        // Arguments are kept when the fragment is recreated, so the ad is restored along with
        // them.
        arguments.putParcelable("ad", Parcels.wrap(advertisement));

        AdvertiseFragment advertisementFragment = new AdvertiseFragment();
        advertisementFragment.setArguments(arguments);

        return advertisementFragment;
    }
}
