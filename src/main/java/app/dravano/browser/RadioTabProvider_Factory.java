package app.dravano.browser;

import android.content.Context;

import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.RadioPlayerController;
import ma.dravano.player.shows.ShowRepository;

/**
 * Builds a RadioTabProvider, pulling each dependency from its provider on every get call.
 */
public final class RadioTabProvider_Factory implements g.c.d_2<RadioTabProvider> {
	private final j.a.a<Context> contextProvider;
	private final j.a.a<RadioPlayerController> radioPlayerManagerProvider;
	private final j.a.a<ShowRepository> radioShowRepositoryProvider;
	private final j.a.a<MediaSessionProvider> mediaSessionProviderProvider;

	public RadioTabProvider_Factory(j.a.a<Context> contextProvider, j.a.a<ShowRepository> radioShowRepositoryProvider, j.a.a<MediaSessionProvider> mediaSessionProviderProvider, j.a.a<RadioPlayerController> radioPlayerManagerProvider) {
		this.contextProvider = contextProvider;
		this.radioShowRepositoryProvider = radioShowRepositoryProvider;
		this.mediaSessionProviderProvider = mediaSessionProviderProvider;
		this.radioPlayerManagerProvider = radioPlayerManagerProvider;
	}

	public static RadioTabProvider_Factory create(j.a.a<Context> contextProvider, j.a.a<ShowRepository> radioShowRepositoryProvider, j.a.a<MediaSessionProvider> mediaSessionProviderProvider, j.a.a<RadioPlayerController> radioPlayerManagerProvider) {
		return new RadioTabProvider_Factory(contextProvider, radioShowRepositoryProvider, mediaSessionProviderProvider, radioPlayerManagerProvider);
	}

	@Override
	public RadioTabProvider get() {
		// Each new instance registers another callback on the media session.
		return new RadioTabProvider(this.contextProvider.get(), this.radioShowRepositoryProvider.get(), this.mediaSessionProviderProvider.get(), this.radioPlayerManagerProvider.get());
	}
}
