/*
 * Dagger factory that builds a PodcastTabProvider from five injected providers. create and the
 * constructor only store the providers. Each call to get asks every provider for a value and
 * constructs a new PodcastTabProvider, so each instance registers its own play callback with the
 * media session provider it receives.
 */
package app.dravano.browser;

import android.content.Context;

import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.PlaybackController;
import ma.dravano.rest.LuxeServices;

public final class PodcastTabProvider_Factory implements dagger.internal.Factory<PodcastTabProvider> {
	private final javax.inject.Provider<Context> contextProvider;
	private final javax.inject.Provider<LuxeServices> luxeServicesProvider;
	private final javax.inject.Provider<MediaSessionProvider> mediaSessionProviderProvider;
	private final javax.inject.Provider<LuxeServices> offlineLuxeServiceProvider;
	private final javax.inject.Provider<PlaybackController> trackPlayerManagerProvider;

	/**
	 * The parameter order must match the order get passes to the PodcastTabProvider constructor,
	 * where the media session provider sits third, between the two LuxeServices.
	 */
	public PodcastTabProvider_Factory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LuxeServices> luxeServicesProvider, javax.inject.Provider<MediaSessionProvider> mediaSessionProviderProvider, javax.inject.Provider<LuxeServices> offlineLuxeServiceProvider, javax.inject.Provider<PlaybackController> trackPlayerManagerProvider) {
		this.contextProvider = contextProvider;
		this.luxeServicesProvider = luxeServicesProvider;
		this.mediaSessionProviderProvider = mediaSessionProviderProvider;
		this.offlineLuxeServiceProvider = offlineLuxeServiceProvider;
		this.trackPlayerManagerProvider = trackPlayerManagerProvider;
	}

	public static PodcastTabProvider_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LuxeServices> luxeServicesProvider, javax.inject.Provider<MediaSessionProvider> mediaSessionProviderProvider, javax.inject.Provider<LuxeServices> offlineLuxeServiceProvider, javax.inject.Provider<PlaybackController> trackPlayerManagerProvider) {
		return new PodcastTabProvider_Factory(contextProvider, luxeServicesProvider, mediaSessionProviderProvider, offlineLuxeServiceProvider, trackPlayerManagerProvider);
	}

	@Override
	public PodcastTabProvider get() {
		// Both LuxeServices arguments share a type: the online one goes second and the offline one
		// fourth. Swapping the two providers would silently swap which service is tried first.
		return new PodcastTabProvider(this.contextProvider.get(), this.luxeServicesProvider.get(), this.mediaSessionProviderProvider.get(), this.offlineLuxeServiceProvider.get(), this.trackPlayerManagerProvider.get());
	}
}
