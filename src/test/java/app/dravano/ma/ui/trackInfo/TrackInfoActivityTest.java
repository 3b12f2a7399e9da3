/*
 * Tests track info for track 101: it shows the title, saves the track to favourites on the
 * StubServer, and returns the track to the opening screen through "add to playlist". Guests are
 * sent to the login prompt instead. The static helpers are also used by other test classes: open
 * signs in and builds the activity, click taps and then runs the main looper, await polls a
 * condition while running the looper, and get reads JSON straight from the server as the signed-in
 * user. open has to come before get, because get sends the session's access token.
 */
package app.dravano.ma.ui.trackInfo;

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
import app.dravano.ma.ui.user.LoginPromptActivity;

import com.google.gson.Gson;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.function.BooleanSupplier;

import ma.dravano.model.LoginRequest;
import ma.dravano.model.Track;

import okhttp3.OkHttpClient;
import okhttp3.Request;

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

/** Track info as a track's options open it, through the real application and component, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class TrackInfoActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so saved favourites never carry over into another
     * test.
     */
    private StubServer server;
    private DravaNoApplication app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
    }

    @After
    public void tearDown() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
    }

    /**
     * Polls up to 200 times, 25 ms apart (about five seconds), running pending main-looper work on
     * each round so results posted from background threads arrive. The condition is checked once
     * more at the end, so a condition with side effects has to give the same answer when asked
     * again.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /** A tap; the looper then runs what the tap posted, such as the click debouncer's reset. */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks the stand-in directly, as the signed-in user. */
    public static JsonElement get(StubServer server, DravaNoApplication app, String path) {
        // Uses a new OkHttpClient rather than the app's, with the session's token in the
        // "access-token" header, so the app has to be signed in first.
        Request request = new Request.Builder().url(server.getApiUrl() + path)
                .header("access-token", app.getAuthManager().getAccessToken()).build();
        // The try-with-resources closes the response after its body has been read into a string.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string());
        } catch (java.io.IOException e) {
            // IOException becomes an AssertionError, so callers, including await lambdas, need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /** Signs in and opens track info for a song of the stand-in's catalogue, as a track's options do. */
    public static TrackInfoActivity open(StubServer server, DravaNoApplication app, boolean guest) {
        // Login delivers on the main thread, which this call waits on.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // blockingFirst waits for the first session emission. The guest flag picks a guest or a
        // full login for the same request.
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), guest).blockingFirst();
        // The real main-thread scheduler comes back before the activity is built, so the screen's
        // own work is delivered through the looper that await and click run.
        RxAndroidPlugins.reset();
        // The track comes from the server's own JSON, so its fields match what the server knows
        // about track 101.
        Track track = new Gson().fromJson(get(server, app, "cover/api/v3/covers/track/101"), Track.class);
        // The track is wrapped with Parceler under the "track" extra, which is how the screen
        // reads it.
        Intent intent = new Intent(app, TrackInfoActivity.class).putExtra("track", Parcels.wrap(track));
        return Robolectric.buildActivity(TrackInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTrackAndItsOptionsSaveItAndAddItToAPlaylist() throws Exception {
        TrackInfoActivity activity = open(server, app, false);
        assertEquals("Morning Road", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        TextView save = activity.findViewById(R.id.save);
        click(save);
        // The save request runs off the main thread, so the test waits until the server's
        // favourites list contains id 101.
        await(() -> get(server, app, "favourite/api/v3/userFavourites/2").toString().contains("\"id\":101"));
        // The label changes to the remove text only after the save has come back.
        await(() -> save.getText().toString().equals(app.getString(R.string.info_action_remove)));

        // Adding to a playlist hands the track back to the screen that opened track info.
        click(activity.findViewById(R.id.add_to_playlist));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The track comes back unwrapped from the "extra_track_to_add" result extra, so the screen
        // that opened track info can add it.
        Track added = Parcels.unwrap(shadowOf(activity).getResultIntent().getParcelableExtra("extra_track_to_add"));
        assertEquals(101, added.getId());
    }

    @Test
    public void aGuestIsSentToTheLoginPromptInsteadOfSaving() throws Exception {
        TrackInfoActivity activity = open(server, app, true);
        click(activity.findViewById(R.id.save));
        // For a guest, save starts LoginPromptActivity and sends no save request.
        assertEquals(LoginPromptActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The same favourites path is still an empty JSON array, so nothing was saved.
        assertEquals("[]", get(server, app, "favourite/api/v3/userFavourites/2").toString());
    }
}
