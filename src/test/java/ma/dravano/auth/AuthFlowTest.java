/*
 * Drives AuthManager through AuthService and the interceptors against a StubServer: verified and
 * anonymous login, refresh of an expired access token, and logout. setUp resolves the API URL from
 * the debug preferences, builds an AuthManager whose tokens and user live in the auth preferences,
 * and wires the auth service through an AuthTokenInterceptor on that manager. The server's
 * userIdForAccessToken serves as the check that a stored token is live, returning -1 for one it no
 * longer knows. Each test starts by logging in, since the other steps need a stored session.
 */
package ma.dravano.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.mobile.config.ApiUrlProvider;
import app.dravano.mobile.config.ServerUrls;

import com.google.gson.Gson;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import ma.dravano.model.LoginRequest;
import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkModule;
import ma.dravano.rest.SessionExpiredReceiver;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The account jobs against the stand-in server, through the app's auth classes. */
@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {
    private StubServer server;
    private Application app;
    private AuthManager authManager;
    private AuthService authService;
    private String apiUrl;

    @Before
    public void setUp() throws Exception {
        // Only the main-thread scheduler is swapped for trampoline here; tearDown resets it so
        // later tests are not affected.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        app = RuntimeEnvironment.getApplication();
        ServerPreferences serverPreferences = new ServerPreferences(app.getSharedPreferences("debug", Context.MODE_PRIVATE));
        serverPreferences.setApiServerUrl(server.getApiUrl());
        serverPreferences.setServerType(3);
        apiUrl = ApiUrlProvider.create(new ServerUrls(serverPreferences)).get();

        SharedPreferences authPreferences = app.getSharedPreferences("auth", Context.MODE_PRIVATE);
        // The auth service reaches the manager through a supplier that reads the field later,
        // because the service is built afterwards from a client whose interceptor needs this
        // manager.
        authManager = new AuthManager(app, authPreferences, new TokenStorage(authPreferences), () -> authService,
                new UserStorage(authPreferences, new Gson()));
        OkHttpClient authClient = new OkHttpClient.Builder()
                .addInterceptor(new AuthTokenInterceptor(authManager)).readTimeout(30L, TimeUnit.SECONDS).build();
        NetworkModule networkModule = new NetworkModule();
        authService = networkModule.provideAuthService(networkModule.provideRetrofit(authClient, apiUrl));
    }

    @After
    public void tearDown() {
        server.stop();
        RxAndroidPlugins.reset();
    }

    private AuthResponse verifiedLogin() {
        return authManager.login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
    }

    @Test
    public void verifiedAndAnonymousLoginsStoreTokensAndUser() {
        // Confirms the URL provider resolved to the server's own address, so every later call
        // reaches this server.
        assertEquals(apiUrl, server.getApiUrl());
        AuthResponse response = verifiedLogin();
        assertEquals(AuthManager.AuthError.NONE, response.getError());
        assertEquals(AuthManager.AuthState.VERIFIED, authManager.getAuthState());
        // The server maps the stored access token back to the same user id that AuthManager
        // stored, which shows the token and the user belong together.
        assertEquals(authManager.getUser().getUserId(), server.userIdForAccessToken(authManager.getAccessToken()));

        // The session is cleared first so that the anonymous login starts from no stored tokens.
        authManager.clearSession();
        authManager.login(new LoginRequest(40, "device-2"), true).blockingFirst();
        assertEquals(AuthManager.AuthState.ANONYMOUS, authManager.getAuthState());
        // Any positive id means the server accepted the anonymous token as belonging to a user.
        assertTrue(server.userIdForAccessToken(authManager.getAccessToken()) > 0);
    }

    @Test
    public void expiredAccessTokenIsRefreshed() {
        verifiedLogin();
        String expired = authManager.getAccessToken();
        // After the server forgets every access token, the stored one maps to -1, so a refresh is
        // needed.
        server.expireAllAccessTokens();
        assertEquals(-1, server.userIdForAccessToken(expired));

        // refreshAuthState must keep the verified state and store a new token that the server maps
        // to the same user.
        assertEquals(AuthManager.AuthState.VERIFIED, authManager.refreshAuthState());
        assertNotEquals(expired, authManager.getAccessToken());
        assertEquals(authManager.getUser().getUserId(), server.userIdForAccessToken(authManager.getAccessToken()));
    }

    @Test
    public void logoutDeletesTheUserAndALaterUnauthorizedCallSendsSessionExpired() {
        verifiedLogin();
        String token = authManager.getAccessToken();
        assertTrue(authManager.logout().blockingFirst());
        assertNull(authManager.getUser());
        assertEquals(AuthManager.AuthState.UNAUTHORIZED, authManager.getAuthState());
        // The old token is also unknown to the server after logout.
        assertEquals(-1, server.userIdForAccessToken(token));

        // A fresh API client is built after logout, so the call below goes out with no live
        // session.
        OkHttpClient apiClient = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor(app, authManager)).build();
        NetworkModule networkModule = new NetworkModule();
        LuxeServices services = networkModule.provideLuxeServices(networkModule.provideRetrofit(apiClient, apiUrl));
        // onErrorReturnItem turns the failed call into an empty list so blockingFirst does not
        // throw; only the broadcast matters here.
        services.getUserFavourites(2).onErrorReturnItem(java.util.Collections.emptyList()).blockingFirst();
        // The first broadcast sent by the app must target SessionExpiredReceiver.
        assertEquals(SessionExpiredReceiver.class.getName(),
                shadowOf(app).getBroadcastIntents().get(0).getComponent().getClassName());
    }
}
