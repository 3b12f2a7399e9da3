/*
 * Callback handed the stored access token when AuthManager notifies it.
 */
package ma.dravano.auth;

public interface TokenRefreshListener {

    void onTokenRefreshed(String accessToken);
}
