/*
 * Runs AuthInterceptor inside a real OkHttpClient whose last interceptor answers with a fixed
 * status code, so nothing touches the network. The tests check which broadcasts the interceptor
 * sends for each status and whether it adds the access-token header. AuthManager and UserStorage
 * share the "auth" preferences, so saving a user there makes AuthManager treat the session as
 * logged in. Robolectric records the sent broadcasts in order.
 */
package ma.dravano.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import ma.dravano.auth.AccountInactiveReceiver;
import ma.dravano.auth.AuthManager;
import ma.dravano.auth.TokenStorage;
import ma.dravano.auth.UserStorage;
import ma.dravano.model.User;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {
    private Application app;
    private AuthManager authManager;
    private UserStorage userStorage;
    /**
     * The request as the fake server received it, that is, after AuthInterceptor had a chance to
     * change it.
     */
    private Request lastRequest;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("auth", Context.MODE_PRIVATE);
        userStorage = new UserStorage(prefs, new Gson());
        authManager = new AuthManager(app, prefs, new TokenStorage(prefs), () -> null, userStorage);
    }

    private void call(int code) throws IOException {
        // Never calls proceed, so it acts as the server; it is added after AuthInterceptor, which
        // therefore wraps it and sees its response.
        Interceptor server = chain -> {
            lastRequest = chain.request();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("status").body(ResponseBody.create(null, "")).build();
        };
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(app, authManager)).addInterceptor(server).build();
        // Closing releases the empty response body.
        client.newCall(new Request.Builder().url("http://127.0.0.1/x").build()).execute().close();
    }

    private List<Intent> broadcasts() {
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void unauthorizedWhileLoggedOutSendsSessionExpired() throws IOException {
        call(401);
        assertEquals(SessionExpiredReceiver.class.getName(), broadcasts().get(0).getComponent().getClassName());
        // With no user stored, no token header is added.
        assertNull(lastRequest.header("access-token"));
    }

    @Test
    public void unauthorizedWhileLoggedInSendsNothingAndTheTokenTravels() throws IOException {
        userStorage.saveUser(new Gson().fromJson("{\"id\":7}", User.class));
        authManager.setAccessToken("token-1");
        call(401);
        assertTrue(broadcasts().isEmpty());
        assertEquals("token-1", lastRequest.header("access-token"));
    }

    @Test
    public void inactiveAndUpdateCodesSendTheirBroadcasts() throws IOException {
        call(424);
        call(425);
        call(500);
        // 500 sends nothing, so the two broadcasts come from 424 and 425, in call order.
        assertEquals(2, broadcasts().size());
        assertEquals(AccountInactiveReceiver.class.getName(), broadcasts().get(0).getComponent().getClassName());
        assertEquals(AppUpdateReceiver.class.getName(), broadcasts().get(1).getComponent().getClassName());
    }
}
