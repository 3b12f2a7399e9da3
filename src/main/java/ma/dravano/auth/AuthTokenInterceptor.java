package ma.dravano.auth;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that adds the current access token to outgoing requests.
 *
 * The {@link AuthTokenInterceptor} uses {@link AuthManager} to get the stored access token and puts it into the request as
 * the "access-token" header value.
 */
public final class AuthTokenInterceptor implements Interceptor {
    private final AuthManager authManager;

    public AuthTokenInterceptor(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = this.authManager.getAccessToken();
        // Attach the token only while logged in and a token is stored
        if (this.authManager.isLoggedIn() && token != null && token.length() != 0) {
            Request.Builder builder = request.newBuilder();
            // Authenticated requests also get a fixed cache-control setting.
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            builder.header("access-token", token);
            request = builder.build();
        }

        Response response = chain.proceed(request);
        return response;
    }
}
