/*
 * Dagger Android injector for LuxeMediaButtonReceiver; the nested Builder is its creating factory.
 */
package app.dravano.main;

import ma.dravano.player.LuxeMediaButtonReceiver;

public interface LuxeMediaButtonReceiverInjector extends dagger.android.AndroidInjector<LuxeMediaButtonReceiver> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<LuxeMediaButtonReceiver> { }
}
