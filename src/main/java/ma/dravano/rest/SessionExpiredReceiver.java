package ma.dravano.rest;

import android.content.Context;
import android.content.Intent;

import g.b.e_2;

import k.t.c.i_2;

import ma.dravano.auth.AuthManager;

/**
 * Clears the stored session before showing the expired-session screen, so that screen starts
 * logged out.
 */
public final class SessionExpiredReceiver extends e_2 {
   public AuthManager authManager;

   @Override
   public void onReceive(Context context, Intent intent) {
      i_2.b(context, "context");
      super.onReceive(context, intent);
      AuthManager manager = this.authManager;
      // authManager must be injected before the first broadcast; otherwise this throws.
      if (manager == null) {
         i_2.c("authManager");
         throw null;
      }
      manager.clearSession();
      context.startActivity(new Intent("ma.dravano.rest.action_session_expired_ui").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
   }
}
