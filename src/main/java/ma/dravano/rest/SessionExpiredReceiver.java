/*
 * Handles the broadcast that AuthInterceptor sends for a 401 with no session. It clears the stored
 * session, then opens the session-expired screen in a new task.
 */
package ma.dravano.rest;

import android.content.Context;
import android.content.Intent;

import dagger.android.DaggerBroadcastReceiver;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.auth.AuthManager;

public final class SessionExpiredReceiver extends DaggerBroadcastReceiver {
   public AuthManager authManager;

   @Override
   public void onReceive(Context context, Intent intent) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      // The Dagger superclass injects authManager here, so this call must come before the field is
      // read; without it, the null check below throws.
      super.onReceive(context, intent);
      AuthManager manager = this.authManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("authManager");
         throw null;
      }
      manager.clearSession();
      context.startActivity(new Intent("ma.dravano.rest.action_session_expired_ui").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
   }
}
