/*
 * Dagger factory that builds a CoverBrowser from five providers. Each get() asks every provider
 * again and passes the results straight to the constructor. Whether browsers share dependencies
 * therefore depends on how those providers are scoped.
 */
package app.dravano.browser;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.PlaybackController;
import ma.dravano.rest.LuxeServices;

/**
 * Dagger factory for CoverBrowser. Each get() builds a new browser, and every browser adds its own
 * callback to the media session provider.
 */
public final class CoverBrowserFactory implements Factory<CoverBrowser> {
    private final Provider<Context> contextProvider;
    private final Provider<LuxeServices> luxeServicesProvider;
    private final Provider<PlaybackController> trackPlayerManagerProvider;
    /**
     * The second LuxeServices provider, which the constructor receives as the offline fallback
     * service; only its position tells it apart from luxeServicesProvider.
     */
    private final Provider<LuxeServices> offlineLuxeServicesProvider;
    private final Provider<MediaSessionProvider> mediaSessionProvider;

    public CoverBrowserFactory(Provider<Context> contextProvider, Provider<LuxeServices> luxeServicesProvider, Provider<PlaybackController> trackPlayerManagerProvider, Provider<LuxeServices> offlineLuxeServicesProvider, Provider<MediaSessionProvider> mediaSessionProvider) {
        this.contextProvider = contextProvider;
        this.luxeServicesProvider = luxeServicesProvider;
        this.trackPlayerManagerProvider = trackPlayerManagerProvider;
        this.offlineLuxeServicesProvider = offlineLuxeServicesProvider;
        this.mediaSessionProvider = mediaSessionProvider;
    }

    /**
     * Static creator taking the same arguments, in the same order, as the constructor.
     */
    public static CoverBrowserFactory create(Provider<Context> contextProvider, Provider<LuxeServices> luxeServicesProvider, Provider<PlaybackController> trackPlayerManagerProvider, Provider<LuxeServices> offlineLuxeServicesProvider, Provider<MediaSessionProvider> mediaSessionProvider) {
        return new CoverBrowserFactory(contextProvider, luxeServicesProvider, trackPlayerManagerProvider, offlineLuxeServicesProvider, mediaSessionProvider);
    }

    @Override
    public CoverBrowser get() {
        // Argument order differs from the field order: the offline service goes fourth, after the
        // playback controller, as the constructor expects.
        return new CoverBrowser(contextProvider.get(), luxeServicesProvider.get(), trackPlayerManagerProvider.get(), offlineLuxeServicesProvider.get(), mediaSessionProvider.get());
    }
}
