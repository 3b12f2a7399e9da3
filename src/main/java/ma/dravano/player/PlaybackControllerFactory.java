package ma.dravano.player;

import android.content.Context;

import g.c.d_2;

import j.a.a;

import ma.dravano.player.advertisement.AdvertisementRepository;

/**
 * Each get() builds a new controller and restores its persisted state before returning it.
 */
public final class PlaybackControllerFactory implements d_2<PlaybackController> {
    private final a<Context> contextProvider;
    private final a<AdvertisementPlayerManager> playerControlProvider;
    private final a<AdvertisementRepository> adProviderProvider;
    private final a<PlayerTypeStore> typeStoreProvider;
    private final a<PlayerPreferences> preferencesProvider;

    public PlaybackControllerFactory(a<Context> contextProvider, a<AdvertisementPlayerManager> playerControlProvider, a<AdvertisementRepository> adProviderProvider, a<PlayerTypeStore> typeStoreProvider, a<PlayerPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.playerControlProvider = playerControlProvider;
        this.adProviderProvider = adProviderProvider;
        this.typeStoreProvider = typeStoreProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static PlaybackControllerFactory create(a<Context> contextProvider, a<AdvertisementPlayerManager> playerControlProvider, a<AdvertisementRepository> adProviderProvider, a<PlayerTypeStore> typeStoreProvider, a<PlayerPreferences> preferencesProvider) {
        return new PlaybackControllerFactory(contextProvider, playerControlProvider, adProviderProvider, typeStoreProvider, preferencesProvider);
    }

    @Override
    public PlaybackController get() {
        PlaybackController playbackController = new PlaybackController(this.contextProvider.get(), this.playerControlProvider.get(), this.adProviderProvider.get(), this.typeStoreProvider.get(), this.preferencesProvider.get());
        // Must run before use, because queue stays null until restoreState assigns it.
        PlaybackControllerInjector.inject(playbackController);
        return playbackController;
    }
}
