package app.dravano.ma.ui.advertise;

import android.os.Bundle;

import p.a.g_2;

import ma.dravano.model.advertisement.Advertisement;

public final class AdvertisementFragmentFactory {

    public static final AdvertisementFragmentFactory INSTANCE = new AdvertisementFragmentFactory();

    private AdvertisementFragmentFactory() {
    }

    public final AdvertisementFragment newInstance(Advertisement advertisement) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("ad", g_2.a(advertisement));

        AdvertisementFragment advertisementFragment = new AdvertisementFragment();
        advertisementFragment.m(arguments);

        return advertisementFragment;
    }
}
