/*
 * Dagger Android injector for SessionExpiredReceiver; the nested Builder creates it.
 */
package app.dravano.main;

import ma.dravano.rest.SessionExpiredReceiver;

public interface SessionExpiredReceiverInjector extends dagger.android.AndroidInjector<SessionExpiredReceiver> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<SessionExpiredReceiver> { }
}
