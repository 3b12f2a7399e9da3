/*
 * Dagger factory that builds a LuxeWidgetUpdater from the context and event bus its two providers
 * supply.
 */
package app.dravano.ma.widget;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new LuxeWidgetUpdater on each get(); the component keeps one.
 */
public final class WidgetUpdaterFactory implements Factory<LuxeWidgetUpdater> {
    /**
     * The providers are asked on every get(), so each updater gets whatever instances they return
     * at that moment.
     */
    private final Provider<Context> contextProvider;
    private final Provider<EventBus> eventBusProvider;

    public WidgetUpdaterFactory(Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public LuxeWidgetUpdater get() {
        // Each call returns a new updater; nothing here caches or shares it.
        return new LuxeWidgetUpdater(contextProvider.get(), eventBusProvider.get());
    }

    /**
     * Static creator that does the same as the constructor.
     */
    public static WidgetUpdaterFactory create(Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
        return new WidgetUpdaterFactory(contextProvider, eventBusProvider);
    }
}
