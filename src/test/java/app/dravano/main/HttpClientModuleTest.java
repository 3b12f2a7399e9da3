/*
 * Builds clients from HttpClientModule and runs them against MockWebServer. One test checks that
 * the retrying client repeats a 502 or 503 once and no more. The other checks that the cached
 * client answers from its cache once the server is gone. The get helper reduces each call to "code
 * body".
 */
package app.dravano.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.IOException;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.TokenStorage;
import ma.dravano.auth.UserStorage;
import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.TokenAuthenticator;
import ma.dravano.rest.interceptor.CacheInterceptor;
import ma.dravano.rest.interceptor.RetryInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The client rules: a brief server outage is asked once more, and a network failure falls back to the cache. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientModuleTest {
    private final HttpClientModule clients = new HttpClientModule();
    private final Application app = RuntimeEnvironment.getApplication();

    private static String get(OkHttpClient client, String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // try-with-resources closes the response, which releases the connection for the next
            // call on the same client.
            return response.code() + " " + response.body().string();
        }
    }

    @Test
    public void unavailableServerIsAskedOnceMore() throws IOException {
        SharedPreferences preferences = app.getSharedPreferences("auth", Context.MODE_PRIVATE);
        // An AuthManager over the "auth" preferences with nobody logged in, just enough for
        // AuthInterceptor and TokenAuthenticator to be built.
        AuthManager authManager = new AuthManager(app, preferences, new TokenStorage(preferences), () -> null,
                new UserStorage(preferences, new Gson()));
        OkHttpClient client = clients.createRetryingHttpClient(new AuthInterceptor(app, authManager),
                clients.provideCache(app), new RetryInterceptor(), new TokenAuthenticator(authManager));
        try (MockWebServer server = new MockWebServer()) {
            // Four queued answers, used in order: /a gets the 502, and its repeat gets "fresh". /b
            // gets a 503, and its repeat gets the second 503.
            server.enqueue(new MockResponse().setResponseCode(502));
            server.enqueue(new MockResponse().setBody("fresh"));
            server.enqueue(new MockResponse().setResponseCode(503));
            server.enqueue(new MockResponse().setResponseCode(503));
            server.start();

            assertEquals("200 fresh", get(client, server.url("/a").toString()));
            // The 503 has an empty body, so the helper returns "503 " and only the code before the
            // space is compared.
            assertEquals(503, Integer.parseInt(get(client, server.url("/b").toString()).split(" ")[0]));
            // Four requests in all: one repeat per path. A second repeat on /b would have hit an
            // empty queue and raised the count.
            assertEquals(4, server.getRequestCount());
        }
    }

    @Test
    public void networkFailureIsAnsweredFromTheCache() throws IOException {
        OkHttpClient client = clients.createCachedHttpClient(new CacheInterceptor(), clients.provideCache(app));
        MockWebServer server = new MockWebServer();
        // max-age=0 makes the stored copy stale at once, so the second answer cannot be a plain
        // fresh cache hit; it shows the interceptor serving the stale copy when the network fails.
        server.enqueue(new MockResponse().setBody("podcasts").setHeader("Cache-Control", "max-age=0"));
        server.start();
        String url = server.url("/podcast/api/v3/podcasts").toString();
        assertEquals("200 podcasts", get(client, url));
        // After shutdown the second call cannot connect, so its "200 podcasts" can only come from
        // the cache.
        server.shutdown();

        assertEquals("200 podcasts", get(client, url));
    }
}
