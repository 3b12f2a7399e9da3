/*
 * Checks FCMRegisterService against a local StubServer under Robolectric. setUp points the server
 * preferences at the stub, builds an AuthManager whose AuthService comes from NetworkModule, and
 * sets the service's preferences, AuthManager and API client by hand. Each test may log in first,
 * then runs onHandleIntent on a worker thread while the test thread drains the main looper, and
 * finally reads the registered flag from PlaybackPreferences.
 */
package app.dravano.ma.data.fcm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.dravano.ma.data.prefs.PlaybackPreferences;
import app.dravano.ma.data.prefs.ServerPreferences;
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
import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.NetworkModule;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Push token registration against the stand-in server: registered once while logged in, never when logged out. */
@RunWith(RobolectricTestRunner.class)
public class FCMRegisterServiceTest {
    private StubServer server;
    private AuthManager authManager;
    private AuthService authService;
    private PlaybackPreferences preferences;
    private FCMRegisterService service;

    @Before
    public void setUp() throws Exception {
        // Rx work aimed at the main thread runs inline on the calling thread, so login results
        // arrive without a real main loop; tearDown resets this.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        Application app = RuntimeEnvironment.getApplication();
        ServerPreferences serverPreferences = new ServerPreferences(app.getSharedPreferences("debug", Context.MODE_PRIVATE));
        // The API URL is derived from these preferences, so they must be written before
        // ApiUrlProvider.create reads them.
        serverPreferences.setApiServerUrl(server.getApiUrl());
        serverPreferences.setServerType(3);
        String apiUrl = ApiUrlProvider.create(new ServerUrls(serverPreferences)).get();
        SharedPreferences authPreferences = app.getSharedPreferences("auth", Context.MODE_PRIVATE);
        // The AuthService is passed as a lambda that reads the field, because the service can only
        // be built after authManager exists; the lambda sees the value assigned on the next lines.
        authManager = new AuthManager(app, authPreferences, new TokenStorage(authPreferences), () -> authService,
                new UserStorage(authPreferences, new Gson()));
        NetworkModule networkModule = new NetworkModule();
        // Auth calls use a client with AuthTokenInterceptor, while the service's API client below
        // uses AuthInterceptor instead.
        authService = networkModule.provideAuthService(networkModule.provideRetrofit(
                new OkHttpClient.Builder().addInterceptor(new AuthTokenInterceptor(authManager)).build(), apiUrl));
        OkHttpClient apiClient = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor(app, authManager)).build();
        preferences = new PlaybackPreferences(app.getSharedPreferences("luxe", Context.MODE_PRIVATE), new Gson());

        // Robolectric's get returns the service without running create, so each dependency is set
        // through the injector calls that follow.
        service = Robolectric.buildIntentService(FCMRegisterService.class).get();
        FCMRegisterServiceInjector.injectPreferences(service, preferences);
        FCMRegisterServiceInjector.injectAuthManager(service, authManager);
        FCMRegisterServiceInjector.injectApiClient(service, networkModule.provideLuxeServices(networkModule.provideRetrofit(apiClient, apiUrl)));
    }

    @After
    public void tearDown() {
        server.stop();
        RxAndroidPlugins.reset();
    }

    /** Runs the service's work on a worker thread, as an IntentService does, while the main looper delivers the token. */
    private void handleIntent() throws InterruptedException {
        // onHandleIntent blocks its thread, so it runs on a worker while this thread keeps idling
        // the main looper; anything the worker waits for on the main thread would otherwise never
        // be delivered.
        Thread worker = new Thread(() -> service.onHandleIntent(new Intent()));
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            // Wakes every 20 ms to idle the looper again, until the worker has finished.
            worker.join(20);
        }
    }

    @Test
    public void tokenIsRegisteredWhileLoggedIn() throws InterruptedException {
        // blockingFirst waits for the login to finish, so the service sees a logged-in
        // AuthManager.
        authManager.login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
        handleIntent();
        assertTrue(preferences.isFcmTokenRegistered());
    }

    @Test
    public void nothingIsRegisteredWhenLoggedOut() throws InterruptedException {
        // No login happens here, so AuthManager reports logged out when the service runs.
        handleIntent();
        assertFalse(preferences.isFcmTokenRegistered());
    }
}
