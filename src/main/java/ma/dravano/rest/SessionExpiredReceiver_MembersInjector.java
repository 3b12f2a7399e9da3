/*
 * Writes the given AuthManager straight into the receiver's authManager field, replacing any
 * earlier value.
 */
package ma.dravano.rest;

import ma.dravano.auth.AuthManager;

/**
 * Field injection for SessionExpiredReceiver.
 */
public final class SessionExpiredReceiver_MembersInjector {
    public static void injectAuthManager(SessionExpiredReceiver instance, AuthManager authManager) {
        instance.authManager = authManager;
    }
}
