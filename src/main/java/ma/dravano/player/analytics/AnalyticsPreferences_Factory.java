/*
 * Dagger factory that builds an AnalyticsPreferences from a SharedPreferences provider and a Gson
 * provider.
 */
package ma.dravano.player.analytics;

import android.content.SharedPreferences;

public final class AnalyticsPreferences_Factory implements dagger.internal.Factory<AnalyticsPreferences> {
	private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

	private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

	public AnalyticsPreferences_Factory(javax.inject.Provider<SharedPreferences> sharedPreferencesProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
		this.sharedPreferencesProvider = sharedPreferencesProvider;

		this.gsonProvider = gsonProvider;
	}

	@Override
	public AnalyticsPreferences get() {
		// Each call builds a new instance from fresh provider values; create stores the providers
		// without calling them.
		return new AnalyticsPreferences(this.sharedPreferencesProvider.get(), this.gsonProvider.get());
	}

	public static AnalyticsPreferences_Factory create(javax.inject.Provider<SharedPreferences> sharedPreferencesProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
		return new AnalyticsPreferences_Factory(sharedPreferencesProvider, gsonProvider);
	}
}
