/*
 * Checks that UserMigrator overwrites the stored user with the copy the StubServer returns, and
 * keeps the stored user when the request fails. setUp builds the preferences, AuthManager and
 * Retrofit services, points them at the running server, and logs in so that both the server and
 * UserStorage hold the same user. storeLocalChange then edits only the stored copy, so the city
 * found after migrateUser shows which copy won. Both tests rely on setUp's login having finished
 * before they start.
 */
package app.dravano.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.mobile.config.ApiUrlProvider;
import app.dravano.mobile.config.ServerUrls;

import com.google.gson.Gson;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthService;
import ma.dravano.auth.AuthTokenInterceptor;
import ma.dravano.auth.TokenStorage;
import ma.dravano.auth.UserStorage;
import ma.dravano.model.LoginRequest;
import ma.dravano.model.User;
import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.NetworkErrorTransformer;
import ma.dravano.rest.NetworkModule;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The user migration against the stand-in server: the stored user is replaced by the server's copy, or kept on failure. */
@RunWith(RobolectricTestRunner.class)
public class UserMigratorTest {
    private StubServer server;
    private UserStorage userStorage;
    private UserMigrator migrator;
    private AuthService authService;

    @Before
    public void setUp() throws Exception {
        // Both the io and the main-thread schedulers are swapped for trampoline so the login and
        // migrateUser finish on the test thread before any assertion reads storage. tearDown
        // resets the plugins so later tests get the real schedulers.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        Application app = RuntimeEnvironment.getApplication();
        NetworkErrorTransformer.Companion.install(app);
        ServerPreferences serverPreferences = new ServerPreferences(app.getSharedPreferences("debug", Context.MODE_PRIVATE));
        // The server URL and type must be in the debug preferences before ApiUrlProvider reads
        // them, so that apiUrl resolves to this server's address.
        serverPreferences.setApiServerUrl(server.getApiUrl());
        serverPreferences.setServerType(3);
        String apiUrl = ApiUrlProvider.create(new ServerUrls(serverPreferences)).get();
        SharedPreferences authPreferences = app.getSharedPreferences("auth", Context.MODE_PRIVATE);
        userStorage = new UserStorage(authPreferences, new Gson());
        // The auth service is passed as a supplier that reads the field later, because authService
        // is only built below from an AuthTokenInterceptor that already needs this AuthManager.
        AuthManager authManager = new AuthManager(app, authPreferences, new TokenStorage(authPreferences), () -> authService, userStorage);
        NetworkModule networkModule = new NetworkModule();
        authService = networkModule.provideAuthService(networkModule.provideRetrofit(
                new OkHttpClient.Builder().addInterceptor(new AuthTokenInterceptor(authManager)).build(), apiUrl));
        // API calls use their own client with AuthInterceptor, separate from the token client that
        // the auth service uses.
        OkHttpClient apiClient = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor(app, authManager)).build();
        migrator = new UserMigratorFactory(() -> networkModule.provideLuxeServices(networkModule.provideRetrofit(apiClient, apiUrl)),
                () -> userStorage).get();
        // blockingFirst waits until the login has stored tokens and the user in authPreferences,
        // which both tests then read back through userStorage.
        authManager.login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Saves a city that exists only on this device, then puts the server's city back on the
     * returned object, so the caller holds the expected server value while storage holds the local
     * one.
     */
    private User storeLocalChange() {
        User user = userStorage.getUser();
        String serverCity = user.getCity();
        user.setCity("Only on this device");
        userStorage.saveUser(user);
        user.setCity(serverCity);
        return user;
    }

    @Test
    public void storedUserIsReplacedByTheServerCopy() {
        User serverCopy = storeLocalChange();
        migrator.migrateUser();
        assertEquals(serverCopy.getCity(), userStorage.getUser().getCity());
        // A second check that the local-only city was overwritten, not merely equal to the server
        // value.
        assertNotEquals("Only on this device", userStorage.getUser().getCity());
    }

    @Test
    public void failedMigrationKeepsTheStoredUser() {
        storeLocalChange();
        // With the server stopped, the migration request cannot succeed, so the locally saved city
        // is expected to survive migrateUser.
        server.stop();
        migrator.migrateUser();
        assertEquals("Only on this device", userStorage.getUser().getCity());
    }
}
