/*
 * Checks under Robolectric how the API client recovers when the server rejects access tokens.
 * setUp points ServerPreferences at a freshly started server, builds AuthManager, a Retrofit auth
 * service and the API services on the retrying client, then logs in, so each test starts with
 * stored tokens and a user. One test expires every access token and expects the next call to
 * succeed with a new token and a VERIFIED state. The other plants an unknown refresh token and
 * expects the call to fail, the state to become UNAUTHORIZED and a broadcast to
 * SessionExpiredReceiver.
 */
package ma.dravano.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.main.HttpClientModule;
import app.dravano.mobile.config.ApiUrlProvider;
import app.dravano.mobile.config.ServerUrls;

import com.google.gson.Gson;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthService;
import ma.dravano.auth.AuthTokenInterceptor;
import ma.dravano.auth.TokenStorage;
import ma.dravano.auth.UserStorage;
import ma.dravano.model.LoginRequest;
import ma.dravano.rest.interceptor.RetryInterceptor;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The main API client as HttpClientModule builds it, against the stand-in server: a 401 refreshes the tokens. */
@RunWith(RobolectricTestRunner.class)
public class TokenAuthenticatorTest {
    private StubServer server;
    private Application app;
    private AuthManager authManager;
    private AuthService authService;
    private LuxeServices services;

    @Before
    public void setUp() throws Exception {
        // With the main-thread scheduler replaced by trampoline, any observeOn(mainThread) work
        // runs on the test thread, so blockingFirst returns without a Looper. tearDown resets the
        // hook so it does not leak into other tests.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        app = RuntimeEnvironment.getApplication();
        ServerPreferences serverPreferences = new ServerPreferences(app.getSharedPreferences("debug", Context.MODE_PRIVATE));
        serverPreferences.setApiServerUrl(server.getApiUrl());
        serverPreferences.setServerType(3);
        String apiUrl = ApiUrlProvider.create(new ServerUrls(serverPreferences)).get();

        SharedPreferences authPreferences = app.getSharedPreferences("auth", Context.MODE_PRIVATE);
        // The supplier reads the authService field only when it is called. This lets AuthManager
        // exist before the auth service, whose client itself needs authManager. If it were called
        // before the assignment below, it would give null.
        authManager = new AuthManager(app, authPreferences, new TokenStorage(authPreferences), () -> authService,
                new UserStorage(authPreferences, new Gson()));
        HttpClientModule clients = new HttpClientModule();
        NetworkModule networkModule = new NetworkModule();
        // The auth service gets its own client without TokenAuthenticator, so its requests,
        // including token refreshes, do not pass through the API client's 401 handling.
        authService = networkModule.provideAuthService(networkModule.provideRetrofit(
                clients.createAuthHttpClient(new AuthTokenInterceptor(authManager)), apiUrl));
        OkHttpClient apiClient = clients.createRetryingHttpClient(new AuthInterceptor(app, authManager),
                clients.provideCache(app), new RetryInterceptor(), new TokenAuthenticator(authManager));
        services = networkModule.provideLuxeServices(networkModule.provideRetrofit(apiClient, apiUrl));
        // Blocks until login finishes, so the tokens and user the tests read are already stored.
        authManager.login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
    }

    @After
    public void tearDown() {
        server.stop();
        RxAndroidPlugins.reset();
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRepeated() {
        // Captured before the server expires it, so the later comparison shows the token was
        // replaced.
        String expired = authManager.getAccessToken();
        server.expireAllAccessTokens();

        // This passes only if the rejected call was answered after a refresh and repeated; the
        // matching user id shows the repeated response is the real one.
        assertEquals(authManager.getUser().getUserId(), services.getUserV4(authManager.getUser().getUserId()).blockingFirst().getUserId());
        assertNotEquals(expired, authManager.getAccessToken());
        assertEquals(AuthManager.AuthState.VERIFIED, authManager.getAuthState());
    }

    @Test
    public void refusedRefreshEndsTheSessionAndSendsSessionExpired() {
        int userId = authManager.getUser().getUserId();
        // The server does not know this refresh token, so the refresh that the 401 triggers is
        // refused.
        authManager.setRefreshToken("unknown-refresh-token");
        server.expireAllAccessTokens();

        // Success maps to false and any error to true, so an error becomes a value instead of
        // being thrown by blockingFirst.
        assertTrue(services.getUserV4(userId).map(user -> false).onErrorReturnItem(true).blockingFirst());
        assertEquals(AuthManager.AuthState.UNAUTHORIZED, authManager.getAuthState());
        // Assumes the session-expired broadcast is the first one Robolectric recorded; get(0)
        // throws if none was sent.
        assertEquals(SessionExpiredReceiver.class.getName(),
                shadowOf(app).getBroadcastIntents().get(0).getComponent().getClassName());
    }
}
