/*
 * Dagger Android injector for RadioControlBroadcastReceiver; its nested Builder is the factory
 * that creates it.
 */
package app.dravano.main;

import ma.dravano.player.RadioControlBroadcastReceiver;

public interface RadioControlBroadcastReceiverInjector extends dagger.android.AndroidInjector<RadioControlBroadcastReceiver> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<RadioControlBroadcastReceiver> { }
}
