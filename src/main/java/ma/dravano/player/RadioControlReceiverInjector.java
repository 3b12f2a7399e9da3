/*
 * Assigns the receiver's radioPreferences field directly, so that field must be visible within
 * this package.
 */
package ma.dravano.player;

public final class RadioControlReceiverInjector {
    public static void injectRadioPreferences(RadioControlBroadcastReceiver instance, RadioPreferences radioPreferences) {
        instance.radioPreferences = radioPreferences;
    }
}
