/*
 * Dagger factory that builds a RadioTabProvider from four injected providers. Each get call takes
 * fresh values from them and constructs a new instance, which registers another media session
 * callback.
 */
package app.dravano.browser;

import android.content.Context;

import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.RadioPlayerController;
import ma.dravano.player.shows.ShowRepository;

public final class RadioTabProvider_Factory implements dagger.internal.Factory<RadioTabProvider> {
	private final javax.inject.Provider<Context> contextProvider;
	/**
	 * The fields are declared in a different order from the constructor parameters, so match
	 * providers by name when editing.
	 */
	private final javax.inject.Provider<RadioPlayerController> radioPlayerManagerProvider;
	private final javax.inject.Provider<ShowRepository> radioShowRepositoryProvider;
	private final javax.inject.Provider<MediaSessionProvider> mediaSessionProviderProvider;

	/**
	 * create and this constructor only store the providers; no value is requested until get is
	 * called.
	 */
	public RadioTabProvider_Factory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ShowRepository> radioShowRepositoryProvider, javax.inject.Provider<MediaSessionProvider> mediaSessionProviderProvider, javax.inject.Provider<RadioPlayerController> radioPlayerManagerProvider) {
		this.contextProvider = contextProvider;
		this.radioShowRepositoryProvider = radioShowRepositoryProvider;
		this.mediaSessionProviderProvider = mediaSessionProviderProvider;
		this.radioPlayerManagerProvider = radioPlayerManagerProvider;
	}

	public static RadioTabProvider_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ShowRepository> radioShowRepositoryProvider, javax.inject.Provider<MediaSessionProvider> mediaSessionProviderProvider, javax.inject.Provider<RadioPlayerController> radioPlayerManagerProvider) {
		return new RadioTabProvider_Factory(contextProvider, radioShowRepositoryProvider, mediaSessionProviderProvider, radioPlayerManagerProvider);
	}

	@Override
	public RadioTabProvider get() {
		return new RadioTabProvider(this.contextProvider.get(), this.radioShowRepositoryProvider.get(), this.mediaSessionProviderProvider.get(), this.radioPlayerManagerProvider.get());
	}
}
