package app.dravano.browser;

import android.content.Context;

import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.PlaybackController;
import ma.dravano.rest.LuxeServices;

/**
 * Builds a PodcastTabProvider, pulling each dependency from its provider on every get call.
 */
public final class PodcastTabProvider_Factory implements g.c.d_2<PodcastTabProvider> {
	private final j.a.a<Context> contextProvider;
	private final j.a.a<LuxeServices> luxeServicesProvider;
	private final j.a.a<MediaSessionProvider> mediaSessionProviderProvider;
	/**
	 * Same type as luxeServicesProvider; the two are told apart only by position in the
	 * constructor call.
	 */
	private final j.a.a<LuxeServices> offlineLuxeServiceProvider;
	private final j.a.a<PlaybackController> trackPlayerManagerProvider;

	public PodcastTabProvider_Factory(j.a.a<Context> contextProvider, j.a.a<LuxeServices> luxeServicesProvider, j.a.a<MediaSessionProvider> mediaSessionProviderProvider, j.a.a<LuxeServices> offlineLuxeServiceProvider, j.a.a<PlaybackController> trackPlayerManagerProvider) {
		this.contextProvider = contextProvider;
		this.luxeServicesProvider = luxeServicesProvider;
		this.mediaSessionProviderProvider = mediaSessionProviderProvider;
		this.offlineLuxeServiceProvider = offlineLuxeServiceProvider;
		this.trackPlayerManagerProvider = trackPlayerManagerProvider;
	}

	public static PodcastTabProvider_Factory create(j.a.a<Context> contextProvider, j.a.a<LuxeServices> luxeServicesProvider, j.a.a<MediaSessionProvider> mediaSessionProviderProvider, j.a.a<LuxeServices> offlineLuxeServiceProvider, j.a.a<PlaybackController> trackPlayerManagerProvider) {
		return new PodcastTabProvider_Factory(contextProvider, luxeServicesProvider, mediaSessionProviderProvider, offlineLuxeServiceProvider, trackPlayerManagerProvider);
	}

	@Override
	public PodcastTabProvider get() {
		// Every call builds a new provider, and each new one adds another callback to the media
		// session.
		return new PodcastTabProvider(this.contextProvider.get(), this.luxeServicesProvider.get(), this.mediaSessionProviderProvider.get(), this.offlineLuxeServiceProvider.get(), this.trackPlayerManagerProvider.get());
	}
}
