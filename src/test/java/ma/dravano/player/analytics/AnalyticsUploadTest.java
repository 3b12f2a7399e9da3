/*
 * Checks when AnalyticsManager asks for an upload and how AnalyticsEventService sends and clears
 * the pending batch. setUp wires the real preferences, manager and service by hand through the
 * generated factories and member injectors, and points the REST client at a local MockWebServer.
 * Robolectric records started services instead of running them, so each test reads the next
 * started intent to see whether an upload was requested. The service is then driven directly
 * through onHandleIntent, and whether a user is logged in depends on what UserStorage has written
 * to the shared "auth" preferences.
 */
package ma.dravano.player.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.util.DeviceInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.TokenStorage;
import ma.dravano.auth.UserStorage;
import ma.dravano.model.User;
import ma.dravano.model.analytics.IAnalytics;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.LuxeServicesFactory;
import ma.dravano.rest.NetworkModule;
import ma.dravano.rest.RetrofitFactory;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {
    /**
     * A fresh local HTTP server for each test instance; it is started in setUp and shut down in
     * tearDown, so request counts never carry over between tests.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;
    private AnalyticsPreferences preferences;
    private AnalyticsManager manager;
    private AnalyticsEventService service;
    private UserStorage userStorage;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The app's Gson reads stored events back through the deserializer for IAnalytics.
        Gson gson = new GsonBuilder().registerTypeAdapter(IAnalytics.class, new AnalyticsDeserializer()).create();
        SharedPreferences analyticsPrefs = app.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        // The factories take providers; the lambdas hand back the same instances, so the manager
        // and the test assertions read and write one preferences object.
        preferences = AnalyticsPreferences_Factory.create(() -> analyticsPrefs, () -> gson).get();
        manager = AnalyticsManager_Factory.create(() -> app, () -> new DeviceInfo(app, "1.0", 10), () -> preferences).get();

        SharedPreferences authPrefs = app.getSharedPreferences("auth", Context.MODE_PRIVATE);
        userStorage = new UserStorage(authPrefs, new Gson());
        // AuthManager and UserStorage share the "auth" preferences, which is why saving a user in
        // logIn is enough for the service to see a logged-in user.
        AuthManager authManager = new AuthManager(app, authPrefs, new TokenStorage(authPrefs), () -> null, userStorage);
        NetworkModule module = new NetworkModule();
        LuxeServices services = LuxeServicesFactory.create(module,
                RetrofitFactory.create(module, OkHttpClient::new, () -> server.url("/").toString())).get();
        service = new AnalyticsEventService();
        // These three injections replace what Dagger would do at runtime; the service needs all of
        // them before onHandleIntent is called.
        AnalyticsEventService_MembersInjector.injectAuthManager(service, authManager);
        AnalyticsEventService_MembersInjector.injectAnalyticsManager(service, manager);
        AnalyticsEventService_MembersInjector.injectLuxeServices(service, services);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Takes the next recorded startService intent, or null if none was started since the last
     * call; each call consumes one intent.
     */
    private Intent nextStartedService() {
        return shadowOf(app).getNextStartedService();
    }

    /**
     * A user holding only id 7 is enough for the service to treat the session as logged in.
     */
    private void logIn() {
        userStorage.saveUser(new Gson().fromJson("{\"id\":7}", User.class));
    }

    @Test
    public void playerEventsWaitForTheIntervalWhileSearchEventsUploadAtOnce() {
        // A lone player event starts no upload.
        manager.addPlayerEvent(1200L, true, 2);
        assertNull(nextStartedService());

        // A search event starts the service at once, and both events stay pending, because
        // starting the service does not clear them.
        manager.addRecentSearchEvent(3, 1);
        assertEquals(AnalyticsEventService.class.getName(), nextStartedService().getComponent().getClassName());
        assertEquals(2, manager.getPendingEvents().size());

        // Thirty seconds after the last upload the next player event is due.
        preferences.setLastUploadedTime(System.currentTimeMillis() - 30_001L);
        // With the last upload 30 001 ms ago, one millisecond past thirty seconds, adding an
        // advertisement event starts the service.
        manager.addAdvertisementEvent(4, 1);
        assertEquals(AnalyticsEventService.class.getName(), nextStartedService().getComponent().getClassName());

        // While a batch is being sent no second upload starts.
        manager.setSuspended(true);
        // Once suspended, even a search event, which otherwise uploads at once, starts nothing.
        manager.addRecentSearchEvent(5, 2);
        assertNull(nextStartedService());
    }

    @Test
    public void serviceSendsThePendingBatchAndDropsItOnlyAfterSuccess() throws Exception {
        manager.addPlayerEvent(1200L, true, 2);
        manager.addRecentSearchEvent(3, 1);
        // Consumes the start intent here so that the final assertion sees only the intent caused
        // by the later search event.
        nextStartedService();

        // Logged out: nothing is sent and the events stay.
        service.onHandleIntent(new Intent());
        // No request reached the server while logged out.
        assertEquals(0, server.getRequestCount());

        logIn();
        // A 500 reply counts as a failure: both events stay pending.
        server.enqueue(new MockResponse().setResponseCode(500));
        service.onHandleIntent(new Intent());
        assertEquals(2, manager.getPendingEvents().size());
        // Removes the failed request from the server's queue so that the next takeRequest returns
        // the successful one.
        server.takeRequest();

        server.enqueue(new MockResponse().setBody("{}"));
        long before = System.currentTimeMillis();
        service.onHandleIntent(new Intent());
        RecordedRequest request = server.takeRequest();
        assertEquals("/analytics/api/v3/recordAnalytics", request.getPath());
        // The body is a JSON array in insertion order: the player event added first carries type 3
        // and the search event type 4.
        JsonArray batch = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonArray();
        assertEquals(3, batch.get(0).getAsJsonObject().get("type").getAsInt());
        assertEquals(4, batch.get(1).getAsJsonObject().get("type").getAsInt());
        assertTrue(manager.getPendingEvents().isEmpty());
        // On success the last upload time is stamped with the current clock, so it is no earlier
        // than the time taken just before the call.
        assertTrue(preferences.getLastUploadedTime() >= before);

        // The failed attempt left no suspension behind: a new search event uploads again.
        manager.addRecentSearchEvent(6, 1);
        assertEquals(AnalyticsEventService.class.getName(), nextStartedService().getComponent().getClassName());
    }
}
