package app.dravano.main;

import ma.dravano.player.LuxeMediaButtonReceiver;

/**
 * Injector for LuxeMediaButtonReceiver, built through its nested Builder.
 */
public interface LuxeMediaButtonReceiverInjector extends g.b.b<LuxeMediaButtonReceiver> {
    public interface Builder extends g.b.b.a<LuxeMediaButtonReceiver> { }
}
