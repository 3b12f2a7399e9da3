/*
 * Runs two SocketConnection instances against a local StubServer under Robolectric, each with its
 * own SharedPreferences file, AuthManager and EventBus. connect logs a device in, builds its
 * connection through the factories and waits for the connect event. The test then sends a message,
 * a typing signal and a history request, and reads the matching events from each Events queue,
 * which blocks for up to ten seconds per wait.
 */
package app.dravano.ma.data.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.mobile.config.ServerUrls;
import app.dravano.mobile.config.SocketUrlProvider;

import com.google.gson.Gson;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthService;
import ma.dravano.auth.TokenStorage;
import ma.dravano.auth.UserStorage;
import ma.dravano.model.LoginRequest;
import ma.dravano.model.Message;
import ma.dravano.model.event.GetMessagesEvent;
import ma.dravano.model.event.NewMessageEvent;
import ma.dravano.model.event.SocketConnectEvent;
import ma.dravano.model.event.TypingEvent;
import ma.dravano.model.event.UpdateMessageEvent;
import ma.dravano.rest.NetworkModule;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Two signed-in devices talking through the stand-in socket server, each with its own EventBus. */
@RunWith(RobolectricTestRunner.class)
public class SocketConnectionTest {

    /** Keeps every event its bus posts. */
    public static class Events {
        /**
         * Unbounded queue, filled on whichever thread posts and drained by the test thread.
         */
        final BlockingQueue<Object> posted = new LinkedBlockingQueue<>();

        /**
         * Subscribing to Object means every event posted on the bus lands in the queue.
         */
        @Subscribe public void onEvent(Object event) { posted.add(event); }

        @SuppressWarnings("unchecked")
        <T> T next(Class<T> type) throws InterruptedException {
            // Events of other types are discarded; the search fails only once a 10-second poll
            // gets no new event at all.
            for (Object event; (event = posted.poll(10, TimeUnit.SECONDS)) != null; ) {
                if (type.isInstance(event)) return (T) event;
            }
            throw new AssertionError("No " + type.getSimpleName());
        }
    }

    /**
     * One OkHttpClient is shared by both devices, for REST calls and for the socket client.
     */
    private final OkHttpClient client = new OkHttpClient();
    private StubServer server;
    private Application app;
    private ServerUrls serverUrls;
    private SocketConnection alice, bob;

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        app = RuntimeEnvironment.getApplication();
        ServerPreferences serverPreferences = new ServerPreferences(app.getSharedPreferences("debug", Context.MODE_PRIVATE));
        serverPreferences.setApiServerUrl(server.getApiUrl());
        // The socket URL is set as well, since SocketUrlProvider reads it from these same
        // preferences.
        serverPreferences.setSocketServerUrl(server.getSocketUrl());
        serverPreferences.setServerType(3);
        serverUrls = new ServerUrls(serverPreferences);
    }

    @After
    public void tearDown() {
        // A field stays null if connect failed before returning, so only opened connections are
        // closed.
        if (alice != null) alice.disconnect();
        if (bob != null) bob.disconnect();
        server.stop();
        RxAndroidPlugins.reset();
    }

    /** An anonymous user on its own device: logged in, then connected as the app connects on start. */
    private SocketConnection connect(String device, Events events) throws InterruptedException {
        // A separate preferences file per device keeps the two AuthManagers' tokens and users
        // apart.
        SharedPreferences preferences = app.getSharedPreferences("auth-" + device, Context.MODE_PRIVATE);
        NetworkModule networkModule = new NetworkModule();
        AuthService authService = networkModule.provideAuthService(networkModule.provideRetrofit(client, serverUrls.getApiServerUrl()));
        AuthManager authManager = new AuthManager(app, preferences, new TokenStorage(preferences), () -> authService,
                new UserStorage(preferences, new Gson()));
        // blockingFirst returns only after the login finishes, so the connection is opened for a
        // logged-in AuthManager.
        authManager.login(new LoginRequest(40, device), true).blockingFirst();

        EventBus bus = new EventBus();
        // Registering before openSocket means the connect event cannot be posted before anyone
        // listens.
        bus.register(events);
        SocketIoClientFactory socketClient = SocketIoClientFactory.create(SocketUrlProvider.create(serverUrls), () -> client);
        // The providers are lambdas, so each connection gets this device's bus and AuthManager but
        // the shared URL and HTTP client.
        SocketConnection connection = SocketConnectionFactory.create(socketClient, Gson::new, () -> bus, () -> authManager).get();
        connection.openSocket();
        // Waiting here ensures both connections are up before the test sends anything.
        assertEquals(SocketConnectEvent.CONNECT_EVENT, events.next(SocketConnectEvent.class));
        return connection;
    }

    @Test
    public void messagesTypingAndHistoryArePostedOnTheBus() throws Exception {
        Events aliceEvents = new Events();
        Events bobEvents = new Events();
        alice = connect("device-a", aliceEvents);
        bob = connect("device-b", bobEvents);

        Message hello = new Message("Hello", 0, 0, null, 0, null);
        bob.sendMessage(hello);
        // The sender's copy is acknowledged and marked sent; the other device receives it.
        Message sent = bobEvents.next(UpdateMessageEvent.class).getMessage();
        assertEquals(hello.getId(), sent.getId());
        assertEquals(Message.STATUS_SENT, sent.getStatus());
        // Once acknowledged, the message no longer waits in the sender's pending list.
        assertTrue(bob.getPendingMessages().isEmpty());
        Message received = aliceEvents.next(NewMessageEvent.class).getMessage();
        assertEquals("Hello", received.getMessage());
        assertEquals(hello.getId(), received.getId());

        bob.sendTyping(7);
        // next skips any earlier events still queued on this bus, such as ones from the message
        // exchange.
        assertEquals(TypingEvent.TYPING, aliceEvents.next(TypingEvent.class));

        alice.requestMessages(null);
        GetMessagesEvent history = aliceEvents.next(GetMessagesEvent.class);
        assertNotNull(history.getMessages());
        // Exactly one message is expected, because the server is started fresh in setUp and only
        // one was sent.
        assertEquals(1, history.getMessages().size());
        assertEquals("Hello", history.getMessages().get(0).getMessage());
    }
}
