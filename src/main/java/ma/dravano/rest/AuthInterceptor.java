/*
 * Wraps each HTTP call made through an OkHttp client that installs it. Before the call, when a
 * session exists, it adds the access token and forces a network fetch. After the call, it maps
 * certain status codes to broadcasts to receivers for session expiry, inactive accounts and
 * required updates. The response itself is returned unchanged.
 */
package ma.dravano.rest;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.auth.AccountInactiveReceiver;
import ma.dravano.auth.AuthManager;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;
import okhttp3.Interceptor;

public final class AuthInterceptor implements Interceptor {

   private final Context context;
   private final AuthManager authManager;

   public AuthInterceptor(Context context, AuthManager authManager) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(authManager, "authManager");
      this.context = context;
      this.authManager = authManager;
   }

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Intrinsics.checkParameterIsNotNull(chain, "chain");
      Request request = chain.request();
      String token = authManager.getAccessToken();
      AuthManager mgr = authManager;
      // Needs both a logged-in state and a non-empty token; otherwise the request goes out as the
      // caller built it, with no token header and its own cache policy.
      if (mgr.isLoggedIn() && (token != null && token.length() != 0)) {
         Request.Builder builder = request.newBuilder();
         builder.cacheControl(CacheControl.FORCE_NETWORK);
         builder.header("access-token", token);
         request = builder.build();
      }
      Response response = chain.proceed(request);
      Context c;
      Intent i;
      // A 401 triggers a broadcast only when no session exists after the call; a 401 while logged
      // in passes through with no broadcast. The 424 and 425 checks run only when this first
      // branch does not match.
      if (!authManager.isLoggedIn() && response.code() == 401) {
         c = context;
         i = new Intent(context, SessionExpiredReceiver.class);
         c.sendBroadcast(i);
      } else if (response.code() == 424) {
         c = context;
         i = new Intent(context, AccountInactiveReceiver.class);
         c.sendBroadcast(i);
      } else if (response.code() == 425) {
         c = context;
         i = new Intent(context, AppUpdateReceiver.class);
         c.sendBroadcast(i);
      }
      Intrinsics.checkExpressionValueIsNotNull(response, "response");
      return response;
   }

}
