/*
 * Opens RadioInfoActivity on the show the radio repository reports as current. The main-thread and
 * IO schedulers are trampolines for the whole test, so the login and the show load run on the test
 * thread. The test builds its own API client from the application's OkHttpClient and loads shows
 * into a ShowRepository. The current show then goes to the activity as a Parceler extra. The test
 * checks the four text views and that the back arrow finishes the activity.
 */
package app.dravano.ma.ui.radio.radioInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import ma.dravano.model.LoginRequest;
import ma.dravano.model.RadioShow;
import ma.dravano.player.shows.ShowRepository;
import ma.dravano.player.shows.ShowRepositoryFactory;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.LuxeServicesFactory;
import ma.dravano.rest.NetworkModule;
import ma.dravano.rest.RetrofitFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;
import stubs.start.AppHost;

/** Radio info opened, as the radio player opens it, on the show the stand-in has on air. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class RadioInfoActivityTest {
    private StubServer server;
    private DravaNoApplication app;

    @Before
    public void setUp() throws Exception {
        // Both schedulers are replaced before the application is created, so anything it builds
        // uses them.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
    }

    @After
    public void tearDown() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
        // The Rx hooks are reset only after the server stops, so later tests start with the
        // default schedulers.
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheCurrentShowAndClosesOnBack() {
        NetworkModule module = new NetworkModule();
        // The factories take suppliers, and get() builds the instance; this client sends through
        // the application's own OkHttpClient.
        LuxeServices api = LuxeServicesFactory.create(module, RetrofitFactory.create(module, app::getOkHttpClient, server::getApiUrl)).get();
        // The same api serves both service parameters, and radio preferences come from the
        // application.
        ShowRepository shows = ShowRepositoryFactory.create(() -> api, () -> api, app::getRadioPlayerPreferences).get();
        // With the IO trampoline, blockingFirst returns once the load has run, so getCurrentShow
        // sees the loaded shows.
        shows.loadShows(true).blockingFirst();
        RadioShow current = shows.getCurrentShow();

        Intent intent = new Intent(app, RadioInfoActivity.class).putExtra("radio_Show", Parcels.wrap(current));
        RadioInfoActivity activity = Robolectric.buildActivity(RadioInfoActivity.class, intent).setup().get();

        // The stand-in's default stream is on air around the clock: a default show has no times.
        assertEquals("Live Radio", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Around the clock", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        assertEquals("The default live stream.", ((TextView) activity.findViewById(R.id.overView)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.time)).getText().toString());

        activity.findViewById(R.id.backArrow).performClick();
        // The check follows the click with no looper run, so the back arrow must finish the
        // activity directly.
        assertTrue(activity.isFinishing());
    }
}
