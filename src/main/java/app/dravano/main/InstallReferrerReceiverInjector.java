/*
 * Dagger Android injector for InstallReferrerReceiver; its nested Builder is the factory that
 * creates it.
 */
package app.dravano.main;

import app.dravano.ma.receiver.InstallReferrerReceiver;

public interface InstallReferrerReceiverInjector extends dagger.android.AndroidInjector<InstallReferrerReceiver> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<InstallReferrerReceiver> { }
}
