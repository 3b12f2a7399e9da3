/*
 * Dagger factory that builds a fresh HandlerScheduler on each get(), taking the Handler from the
 * injected provider at that moment; nothing is cached between calls.
 */
package app.scheduler;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerSchedulerFactory implements Factory<HandlerScheduler> {

	// region Constructor

	public HandlerSchedulerFactory(Provider<Handler> provider) {
		this.provider = provider;
	}

	// endregion

	// region Factory

	public static HandlerSchedulerFactory create(Provider<Handler> provider) {
		return new HandlerSchedulerFactory(provider);
	}

	@Override
	public HandlerScheduler get() {
		// A null Handler from the provider makes the HandlerScheduler constructor throw
		// NullPointerException.
		return new HandlerScheduler(provider.get());
	}

	// endregion

	// region Fields

	private final Provider<Handler> provider;

	// endregion
}
