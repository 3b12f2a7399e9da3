package app.dravano.main;

import app.dravano.ma.receiver.InstallReferrerReceiver;

/**
 * Injector for InstallReferrerReceiver, built through its nested Builder.
 */
public interface InstallReferrerReceiverInjector extends g.b.b<InstallReferrerReceiver> {
    public interface Builder extends g.b.b.a<InstallReferrerReceiver> { }
}
