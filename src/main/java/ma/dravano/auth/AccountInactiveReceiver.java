/*
 * Receiver that AuthManager addresses explicitly when a login answers 424; it only starts the
 * activity for ma.dravano.auth.action_inactive_ui.
 */
package ma.dravano.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AccountInactiveReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Opens the inactive-account screen in a new task
        context.startActivity(new Intent("ma.dravano.auth.action_inactive_ui").setFlags(268435456));
    }
}
