package app.dravano.main;

import ma.dravano.player.analytics.AnalyticsEventService;

/**
 * Injector for AnalyticsEventService, built through its nested Builder.
 */
public interface AnalyticsEventServiceInjector extends g.b.b<AnalyticsEventService> {
    public interface Builder extends g.b.b.a<AnalyticsEventService> { }
}
