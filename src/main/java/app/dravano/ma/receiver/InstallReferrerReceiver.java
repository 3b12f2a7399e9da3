/*
 * Receives install-referrer broadcasts and stores the "referrer" extra as the share id through
 * PlaybackPreferences. That dependency is injected when super.onReceive runs.
 */
package app.dravano.ma.receiver;

import android.content.Context;
import android.content.Intent;

import app.dravano.ma.data.prefs.PlaybackPreferences;

import dagger.android.DaggerBroadcastReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class InstallReferrerReceiver extends DaggerBroadcastReceiver {

    public PlaybackPreferences luxePreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // This call must come first, because the Dagger base class injects luxePreferences here;
        // the null check below throws if injection did not happen. A missing referrer extra passes
        // null, which removes the stored share id.
        super.onReceive(context, intent);
        if (intent != null && intent.getExtras() != null) {
            PlaybackPreferences luxePreferences = this.luxePreferences;
            if (luxePreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("luxePreferences");
                throw null;
            }
            // the install referrer is kept as the share id
            luxePreferences.setShareId(intent.getStringExtra("referrer"));
        }
    }
}
