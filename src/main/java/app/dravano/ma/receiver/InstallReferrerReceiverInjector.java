/*
 * Sets the receiver's public luxePreferences field, the member-injection step that super.onReceive
 * relies on.
 */
package app.dravano.ma.receiver;

import app.dravano.ma.data.prefs.PlaybackPreferences;

public final class InstallReferrerReceiverInjector {

    public static void injectLuxePreferences(InstallReferrerReceiver install,
            PlaybackPreferences luxePreferences) {
        install.luxePreferences = luxePreferences;
    }
}
