package ma.dravano.rest;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

import k.t.c.i_2;

import ma.dravano.auth.AccountInactiveReceiver;
import ma.dravano.auth.AuthManager;

import n.a0;
import n.c0;
import n.d_2;
import n.u;

/**
 * Adds the access token to outgoing requests and turns special status codes into broadcasts.
 */
public final class AuthInterceptor implements u {

   private final Context context;
   private final AuthManager authManager;

   public AuthInterceptor(Context context, AuthManager authManager) {
      i_2.b(context, "context");
      i_2.b(authManager, "authManager");
      this.context = context;
      this.authManager = authManager;
   }

   @Override
   public c0 a(u.a chain) throws IOException {
      i_2.b(chain, "chain");
      a0 request = chain.l();
      String token = authManager.getAccessToken();
      AuthManager mgr = authManager;
      // The header is added only for a logged-in user with a non-empty token; otherwise the
      // request goes out unchanged.
      if (mgr.isLoggedIn() && (token != null && token.length() != 0)) {
         a0.a builder = request.f();
         builder.a(d_2.n_3);
         builder.a("access-token", token);
         request = builder.a();
      }
      c0 response = chain.a(request);
      Context c;
      Intent i;
      // A 401 counts as session expiry only when the user is no longer logged in after the call.
      // Codes 424 and 425 are handled for every user.
      if (!authManager.isLoggedIn() && response.c() == 401) {
         c = context;
         i = new Intent(context, SessionExpiredReceiver.class);
         c.sendBroadcast(i);
      } else if (response.c() == 424) {
         c = context;
         i = new Intent(context, AccountInactiveReceiver.class);
         c.sendBroadcast(i);
      } else if (response.c() == 425) {
         c = context;
         i = new Intent(context, AppUpdateReceiver.class);
         c.sendBroadcast(i);
      }
      i_2.a(response, "response");
      return response;
   }

}
