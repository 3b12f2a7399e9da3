package app.dravano.main;

import ma.dravano.rest.SessionExpiredReceiver;

/**
 * Injector for SessionExpiredReceiver, built through its nested Builder.
 */
public interface SessionExpiredReceiverInjector extends g.b.b<SessionExpiredReceiver> {
    public interface Builder extends g.b.b.a<SessionExpiredReceiver> { }
}
