/*
 * Static setters that assign the auth manager, analytics manager and REST services into an
 * AnalyticsEventService's public fields, which onHandleIntent dereferences, so they must run
 * first.
 */
package ma.dravano.player.analytics;

import ma.dravano.auth.AuthManager;
import ma.dravano.rest.LuxeServices;

public final class AnalyticsEventService_MembersInjector {
	public static void injectAuthManager(AnalyticsEventService instance, AuthManager authManager) {
		instance.authManager = authManager;
	}

	public static void injectAnalyticsManager(AnalyticsEventService instance, AnalyticsManager analyticsManager) {
		instance.analyticsManager = analyticsManager;
	}

	public static void injectLuxeServices(AnalyticsEventService instance, LuxeServices luxeServices) {
		instance.luxeServices = luxeServices;
	}
}
