/*
 * Dagger Android injector for AutoService, plus the factory type that creates it.
 */
package app.dravano.main;

import ma.dravano.auto.AutoService;

public interface AutoServiceInjector extends dagger.android.AndroidInjector<AutoService> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<AutoService> { }
}
