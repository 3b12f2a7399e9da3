/*
 * Declares a Dagger Android injector for AnalyticsEventService; its nested Builder is the factory
 * that creates that injector.
 */
package app.dravano.main;

import ma.dravano.player.analytics.AnalyticsEventService;

public interface AnalyticsEventServiceInjector extends dagger.android.AndroidInjector<AnalyticsEventService> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<AnalyticsEventService> { }
}
