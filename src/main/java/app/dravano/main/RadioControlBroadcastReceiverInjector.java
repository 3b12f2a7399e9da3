package app.dravano.main;

import ma.dravano.player.RadioControlBroadcastReceiver;

/**
 * Injector for RadioControlBroadcastReceiver, built through its nested Builder.
 */
public interface RadioControlBroadcastReceiverInjector extends g.b.b<RadioControlBroadcastReceiver> {
    public interface Builder extends g.b.b.a<RadioControlBroadcastReceiver> { }
}
