/*
 * On any broadcast it receives, opens the screen bound to the update-UI action in a new task. The
 * new-task flag is needed because a receiver's context is not an activity. AuthInterceptor sends
 * this broadcast on status 425.
 */
package ma.dravano.rest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(intent, "intent");
      context.startActivity(new Intent("ma.dravano.rest.action_update_ui").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
   }
}
