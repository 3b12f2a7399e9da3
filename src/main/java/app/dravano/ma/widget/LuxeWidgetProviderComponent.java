package app.dravano.ma.widget;

import dagger.android.AndroidInjector;

/**
 * Injector for LuxeWidgetProvider, built through its nested factory.
 */
public interface LuxeWidgetProviderComponent extends AndroidInjector<LuxeWidgetProvider> {
    /**
     * Builds the injector for one LuxeWidgetProvider.
     */
    interface WidgetSubcomponentFactory extends AndroidInjector.Factory<LuxeWidgetProvider> { }
}
