package app.dravano.main;

import ma.dravano.player.AdvertisementService;

/**
 * Injector for AdvertisementService, built through its nested Builder.
 */
public interface AdvertisementServiceInjector extends g.b.b<AdvertisementService> {
    public interface Builder extends g.b.b.a<AdvertisementService> { }
}
