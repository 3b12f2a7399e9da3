package ma.dravano.rest;

import ma.dravano.auth.AuthManager;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a 401 by refreshing the tokens through AuthManager and repeating the request once with
 * the new access token. Gives up (returns null) when logged out, when the refresh ends the session
 * or yields no new token, or when the repeated request is refused again.
 */
public final class TokenAuthenticator implements Authenticator {

   private final AuthManager authManager;

   public TokenAuthenticator(AuthManager authManager) {
      this.authManager = authManager;
   }

   @Override
   public Request authenticate(Route route, Response response) {
      // A prior response means this 401 answers a request already repeated once. Stopping here
      // prevents a loop. When logged out there is nothing to refresh.
      if (response.priorResponse() != null || !authManager.isLoggedIn()) {
         return null;
      }
      String usedToken = response.request().header("access-token");
      String token = authManager.getAccessToken();
      // Another call may have refreshed the token already; refresh only when the refused token is
      // still the stored one.
      if (token == null || token.isEmpty() || token.equals(usedToken)) {
         authManager.refreshAuthState();
         token = authManager.getAccessToken();
      }
      // Check again: the refresh may have ended the session. An unchanged token means the refresh
      // produced nothing new.
      if (!authManager.isLoggedIn() || token == null || token.isEmpty() || token.equals(usedToken)) {
         return null;
      }
      // Only the access-token header changes; method, URL and body stay as they were.
      return response.request().newBuilder().header("access-token", token).build();
   }
}
