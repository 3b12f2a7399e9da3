package ma.dravano.player.analytics;

import android.content.Context;

import app.util.DeviceInfo;

/**
 * Builds a new AnalyticsManager from the three providers on each get call.
 */
public final class AnalyticsManager_Factory implements g.c.d_2<AnalyticsManager> {
	private final j.a.a<Context> contextProvider;
	private final j.a.a<DeviceInfo> deviceProvider;
	private final j.a.a<AnalyticsPreferences> preferencesProvider;

	public AnalyticsManager_Factory(j.a.a<Context> contextProvider, j.a.a<DeviceInfo> deviceProvider, j.a.a<AnalyticsPreferences> preferencesProvider) {
		this.contextProvider = contextProvider;
		this.deviceProvider = deviceProvider;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public AnalyticsManager get() {
		return new AnalyticsManager(this.contextProvider.get(), this.deviceProvider.get(), this.preferencesProvider.get());
	}

	/**
	 * Creates the factory; no provider is read until get is called.
	 */
	public static AnalyticsManager_Factory create(j.a.a<Context> contextProvider, j.a.a<DeviceInfo> deviceProvider, j.a.a<AnalyticsPreferences> preferencesProvider) {
		return new AnalyticsManager_Factory(contextProvider, deviceProvider, preferencesProvider);
	}
}
