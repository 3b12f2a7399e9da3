package ma.dravano.player;

import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;

import dagger.android.DaggerBroadcastReceiver;

/**
 * Receives the radio notification's controls (extra "ma.dravano.player.radiocontrol.action", the
 * RadioService action codes) and passes the action to RadioService. Any action other than start
 * first marks the radio off, so a sticky restart of the service does not resume the stream.
 */
public class RadioControlBroadcastReceiver extends DaggerBroadcastReceiver {
    /**
     * Set by the Dagger injection in super.onReceive, so it is null until then.
     */
    RadioPreferences radioPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run first: this performs the injection that radioPreferences needs.
        super.onReceive(context, intent);
        // A missing extra reads as 0, which turns the radio off like every code but 1.
        int action = intent.getIntExtra("ma.dravano.player.radiocontrol.action", 0);
        if (action != 1) {
            radioPreferences.setRadioOn(false);
        }
        AppUtils.startServiceQuietly(context, new Intent(context, RadioService.class)
                .putExtra("radio_action", action));
    }
}
