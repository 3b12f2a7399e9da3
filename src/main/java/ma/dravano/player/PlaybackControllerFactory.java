/*
 * Dagger factory that builds a PlaybackController from five providers and then runs
 * PlaybackControllerInjector on it. get pulls one value from each provider and passes them in
 * constructor order, and the injector then calls restoreState, so every controller it returns
 * already holds the stored queue, current track, repeat type and shuffle flag.
 */
package ma.dravano.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.player.advertisement.AdvertisementRepository;

public final class PlaybackControllerFactory implements Factory<PlaybackController> {
    private final Provider<Context> contextProvider;
    private final Provider<AdvertisementPlayerManager> advertisementPlayerManagerProvider;
    private final Provider<AdvertisementRepository> adProviderProvider;
    private final Provider<PlayerTypeStore> typeStoreProvider;
    private final Provider<PlayerPreferences> preferencesProvider;

    public PlaybackControllerFactory(Provider<Context> contextProvider, Provider<AdvertisementPlayerManager> advertisementPlayerManagerProvider, Provider<AdvertisementRepository> adProviderProvider, Provider<PlayerTypeStore> typeStoreProvider, Provider<PlayerPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.advertisementPlayerManagerProvider = advertisementPlayerManagerProvider;
        this.adProviderProvider = adProviderProvider;
        this.typeStoreProvider = typeStoreProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Only wraps the providers; nothing is fetched until get is called.
     */
    public static PlaybackControllerFactory create(Provider<Context> contextProvider, Provider<AdvertisementPlayerManager> advertisementPlayerManagerProvider, Provider<AdvertisementRepository> adProviderProvider, Provider<PlayerTypeStore> typeStoreProvider, Provider<PlayerPreferences> preferencesProvider) {
        return new PlaybackControllerFactory(contextProvider, advertisementPlayerManagerProvider, adProviderProvider, typeStoreProvider, preferencesProvider);
    }

    @Override
    public PlaybackController get() {
        PlaybackController playbackController = new PlaybackController(this.contextProvider.get(), this.advertisementPlayerManagerProvider.get(), this.adProviderProvider.get(), this.typeStoreProvider.get(), this.preferencesProvider.get());
        // Must follow construction, because restoreState reads the PlayerPreferences the
        // constructor has just stored.
        PlaybackControllerInjector.inject(playbackController);
        return playbackController;
    }
}
