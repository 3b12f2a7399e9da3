/*
 * Opens ShowInfoActivity and TrackDescriptionActivity with a show and an episode fetched from a
 * stub server, each wrapped with Parceler into the intent. The setup matches the podcast screens
 * test: a fresh application pointed at the server, a login, and a token-adding API client. The
 * tests compare the screens' text views with the models' fields. The share button must end the
 * activity and start SharingActivity with the show's title and a link on the server's API URL. The
 * back arrow must close the description screen.
 */
package app.dravano.ma.ui.podcast.showInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;
import app.dravano.ma.ui.podcast.description.TrackDescriptionActivity;
import app.dravano.ma.ui.sharing.SharingActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.function.BooleanSupplier;

import ma.dravano.model.LoginRequest;
import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkModule;

import okhttp3.OkHttpClient;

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

/**
 * Show info and the track description, opened with the show and the episode the show screen holds
 * (as the stand-in serves them), through the real application and its component.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class ShowInfoActivityTest {
    private StubServer server;
    private DravaNoApplication app;
    private LuxeServices api;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        // The trampoline lets the blocking login finish without running the main looper; the reset
        // restores the normal scheduler for the activities.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
        RxAndroidPlugins.reset();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("access-token", app.getAuthManager().getAccessToken()).build())).build();
        NetworkModule network = new NetworkModule();
        api = network.provideLuxeServices(network.provideRetrofit(client, server.getApiUrl()));
    }

    @After
    public void tearDown() {
        // The application is removed from the process-wide lifecycle owner so it is not kept for
        // the next test.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
    }

    @Test
    public void showInfoShowsTheShowAndSharesTheLinkTheServerMakes() {
        // Show 51 is fetched first, so the screen receives the model the server serves.
        RadioShow show = api.getShow(51).blockingFirst();
        Intent intent = new Intent(app, ShowInfoActivity.class).putExtra("show", Parcels.wrap(show));
        Activity activity = Robolectric.buildActivity(ShowInfoActivity.class, intent).setup().get();

        assertEquals(show.getName(), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(show.getDescription(), ((TextView) activity.findViewById(R.id.overView)).getText().toString());

        activity.findViewById(R.id.share).performClick();
        // The sharing intent is read only once the activity is finishing. Until then, waitFor
        // keeps the looper running so the share work can complete.
        waitFor(activity::isFinishing);
        Intent sharing = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharingActivity.class.getName(), sharing.getComponent().getClassName());
        assertEquals(show.getName(), sharing.getStringExtra("title"));
        // Only the link's prefix is checked, so the rest of the server-made link can change
        // freely.
        assertTrue(sharing.getStringExtra("shareLink").startsWith(server.getApiUrl()));
    }

    @Test
    public void trackDescriptionShowsTheEpisodeAndTheBackArrowClosesIt() {
        // The first episode of show 52's first page, the same query the show screen test uses.
        Track track = api.getPodcastTracks(52, 0, 30).blockingFirst().get(0);
        Intent intent = new Intent(app, TrackDescriptionActivity.class).putExtra("track", Parcels.wrap(track));
        Activity activity = Robolectric.buildActivity(TrackDescriptionActivity.class, intent).setup().get();

        assertEquals(track.name, ((TextView) activity.findViewById(R.id.track_name)).getText().toString());
        assertEquals(track.showName, ((TextView) activity.findViewById(R.id.show_name)).getText().toString());
        assertEquals(track.description, ((TextView) activity.findViewById(R.id.description)).getText().toString());

        activity.findViewById(R.id.backArrow).performClick();
        // No looper run comes between the click and the check, so the click must call finish
        // directly.
        assertTrue(activity.isFinishing());
    }

    /** Runs the main looper until the condition holds; network answers arrive from other threads. */
    private static void waitFor(BooleanSupplier condition) {
        // Unlike the podcast screens' waitFor, idle() runs only the tasks already due and leaves
        // the looper clock where it is.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
