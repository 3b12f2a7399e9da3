/*
 * Dagger factory that builds an AnalyticsManager from context, device-info and preferences
 * providers.
 */
package ma.dravano.player.analytics;

import android.content.Context;

import app.util.DeviceInfo;

public final class AnalyticsManager_Factory implements dagger.internal.Factory<AnalyticsManager> {
	private final javax.inject.Provider<Context> contextProvider;
	private final javax.inject.Provider<DeviceInfo> deviceProvider;
	private final javax.inject.Provider<AnalyticsPreferences> preferencesProvider;

	public AnalyticsManager_Factory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DeviceInfo> deviceProvider, javax.inject.Provider<AnalyticsPreferences> preferencesProvider) {
		this.contextProvider = contextProvider;
		this.deviceProvider = deviceProvider;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public AnalyticsManager get() {
		// Every call asks each provider again and constructs a new manager, so the in-memory
		// suspended flag is not shared between instances made here.
		return new AnalyticsManager(this.contextProvider.get(), this.deviceProvider.get(), this.preferencesProvider.get());
	}

	/**
	 * Only stores the providers; none is called until get.
	 */
	public static AnalyticsManager_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DeviceInfo> deviceProvider, javax.inject.Provider<AnalyticsPreferences> preferencesProvider) {
		return new AnalyticsManager_Factory(contextProvider, deviceProvider, preferencesProvider);
	}
}
