/*
 * Dagger Android injector for RadioService and its creating factory.
 */
package app.dravano.main;

import ma.dravano.player.RadioService;

public interface RadioServiceInjector extends dagger.android.AndroidInjector<RadioService> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<RadioService> { }
}
