package app.dravano.ma.ui.library;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dravano.main.DravaNoApplication;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.function.BooleanSupplier;

import ma.dravano.model.LoginRequest;
import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkModule;

import okhttp3.OkHttpClient;

import stubs.server.StubServer;
import stubs.start.AppHost;

/**
 * The library tests' start: the stand-in server, the real application pointed at it with a signed-in
 * user, and a client of the same API to read the server's state back.
 */
public final class LibraryHost {
    public final StubServer server;
    public final DravaNoApplication app;
    public final LuxeServices api;

    /** Signed in with a verified account, or as a guest (the anonymous login). */
    public LibraryHost(boolean verified) throws Exception {
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        // The sign-in is awaited here, so its result is not sent to the main thread; the screens'
        // results are, as on a device.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), !verified).blockingFirst();
        RxAndroidPlugins.reset();
        NetworkModule network = new NetworkModule();
        api = network.provideLuxeServices(network.provideRetrofit(new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(app, app.getAuthManager())).build(), server.getApiUrl()));
    }

    public void stop() {
        app.getSocketConnection().disconnect();
        server.stop();
        RxAndroidPlugins.reset();
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
