/*
 * Declares the Dagger Android injector that fills the injected members of an AdvertisementService,
 * with a nested factory type.
 */
package app.dravano.main;

import ma.dravano.player.AdvertisementService;

public interface AdvertisementServiceInjector extends dagger.android.AndroidInjector<AdvertisementService> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<AdvertisementService> { }
}
