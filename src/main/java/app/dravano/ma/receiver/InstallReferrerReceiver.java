package app.dravano.ma.receiver;

import android.content.Context;
import android.content.Intent;

import app.dravano.ma.data.prefs.PlaybackPreferences;

import g.b.e_2;

import k.t.c.i_2;

/**
 * Receives the install broadcast and stores its "referrer" extra; the preferences field must be
 * injected before the first broadcast arrives.
 */
public final class InstallReferrerReceiver extends e_2 {

    public PlaybackPreferences luxePreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        i_2.b(context, "context");
        super.onReceive(context, intent);
        if (intent != null && intent.getExtras() != null) {
            PlaybackPreferences luxePreferences = this.luxePreferences;
            // An uninjected field fails here with an exception rather than silently dropping the
            // referrer.
            if (luxePreferences == null) {
                i_2.c("luxePreferences");
                throw null;
            }
            // the install referrer is kept as the share id
            luxePreferences.setShareId(intent.getStringExtra("referrer"));
        }
    }
}
