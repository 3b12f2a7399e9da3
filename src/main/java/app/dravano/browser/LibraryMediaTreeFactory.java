/*
 * Dagger factory that builds a LibraryMediaTree from six providers. create and the constructor
 * only store the providers. get reads each provider once and passes the values to the tree's
 * constructor in the same order, so the two LuxeServices providers must be given online first and
 * offline second, because they share a type and only their position tells them apart. Each get
 * call yields a new tree, and each new tree registers another callback on the media session
 * provider.
 */
package app.dravano.browser;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.auth.AuthManager;
import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.PlaybackController;
import ma.dravano.rest.LuxeServices;

public final class LibraryMediaTreeFactory implements Factory<LibraryMediaTree> {
    private final Provider<Context> contextProvider;
    private final Provider<LuxeServices> luxeServicesProvider;
    /**
     * Same type as luxeServicesProvider; its value becomes the tree's fallback service.
     */
    private final Provider<LuxeServices> offlineLuxeServicesProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<MediaSessionProvider> mediaSessionProvider;
    private final Provider<PlaybackController> trackPlayerManagerProvider;

    public static LibraryMediaTreeFactory create(Provider<Context> contextProvider,
                                          Provider<LuxeServices> luxeServicesProvider,
                                          Provider<LuxeServices> offlineLuxeServicesProvider,
                                          Provider<AuthManager> authManagerProvider,
                                          Provider<MediaSessionProvider> mediaSessionProvider,
                                          Provider<PlaybackController> trackPlayerManagerProvider) {
        return new LibraryMediaTreeFactory(contextProvider, luxeServicesProvider, offlineLuxeServicesProvider
                , authManagerProvider, mediaSessionProvider, trackPlayerManagerProvider);
    }

    @Override
    public LibraryMediaTree get() {
        return new LibraryMediaTree(
                contextProvider.get(),
                luxeServicesProvider.get(),
                offlineLuxeServicesProvider.get(),
                authManagerProvider.get(),
                mediaSessionProvider.get(),
                trackPlayerManagerProvider.get()
        );
    }

    public LibraryMediaTreeFactory(Provider<Context> contextProvider,
                           Provider<LuxeServices> luxeServicesProvider,
                           Provider<LuxeServices> offlineLuxeServicesProvider,
                           Provider<AuthManager> authManagerProvider,
                           Provider<MediaSessionProvider> mediaSessionProvider,
                           Provider<PlaybackController> trackPlayerManagerProvider) {
        this.contextProvider = contextProvider;
        this.luxeServicesProvider = luxeServicesProvider;
        this.offlineLuxeServicesProvider = offlineLuxeServicesProvider;
        this.authManagerProvider = authManagerProvider;
        this.mediaSessionProvider = mediaSessionProvider;
        this.trackPlayerManagerProvider = trackPlayerManagerProvider;
    }
}
