package ma.dravano.player.analytics;

import android.content.SharedPreferences;

/**
 * Builds a new AnalyticsPreferences from the preferences and Gson providers on each call.
 */
public final class AnalyticsPreferences_Factory implements g.c.d_2<AnalyticsPreferences> {
	private final j.a.a<SharedPreferences> sharedPreferencesProvider;

	private final j.a.a<f.b.b.f_2> gsonProvider;

	public AnalyticsPreferences_Factory(j.a.a<SharedPreferences> sharedPreferencesProvider, j.a.a<f.b.b.f_2> gsonProvider) {
		this.sharedPreferencesProvider = sharedPreferencesProvider;

		this.gsonProvider = gsonProvider;
	}

	@Override
	public AnalyticsPreferences get() {
		return new AnalyticsPreferences(this.sharedPreferencesProvider.get(), this.gsonProvider.get());
	}

	/**
	 * Creates the factory; the providers are only read inside get.
	 */
	public static AnalyticsPreferences_Factory create(j.a.a<SharedPreferences> sharedPreferencesProvider, j.a.a<f.b.b.f_2> gsonProvider) {
		return new AnalyticsPreferences_Factory(sharedPreferencesProvider, gsonProvider);
	}
}
