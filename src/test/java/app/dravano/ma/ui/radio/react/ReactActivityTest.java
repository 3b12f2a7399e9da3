/*
 * Runs the live chat room through ReactActivity, with a second socket client standing for another
 * listener. setUp logs the application in, waits for its socket to connect, and has the server
 * emit a react status for room 7. It then signs in a guest over HTTP and connects a second socket
 * with that token, queuing every message event it gets. The test sends a message and checks three
 * places: the other listener, the server's store for room 7 and the room's list. It then shows the
 * typing indicator by stepping the main looper one task at a time.
 */
package app.dravano.ma.ui.radio.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ma.dravano.model.LoginRequest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;
import stubs.start.AppHost;

/** The live chat room through the real application and component, with a second listener on the stand-in's socket server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class ReactActivityTest {
    private StubServer server;
    private DravaNoApplication app;
    private Socket other;
    private ActivityController<ReactActivity> controller;
    /**
     * Socket callbacks fill this queue on their own thread, and the test reads it with a timed
     * poll.
     */
    private final BlockingQueue<String> otherReceived = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        // The login answers on the main thread, which this test holds while it waits.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
        RxAndroidPlugins.reset();
        // The status is emitted only once the application's socket is connected, so the socket is
        // there to receive it.
        await(() -> server.getConnectedSocketCount() == 1);
        server.emitReactStatus(true, 7, false, null);
        // The status counts as applied once the socket connection reports it as set.
        await(() -> app.getSocketConnection().isReactStatus());

        // Another listener in the room: a second device, signed in as a guest.
        try (Response login = new OkHttpClient().newCall(new Request.Builder().url(server.getApiUrl() + "auth/api/v4/loginAnonymously")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"device_id\":\"device-2\"}")).build()).execute()) {
            IO.Options options = new IO.Options();
            // The guest login's access-token response header becomes the socket's query string.
            options.query = "accessToken=" + login.header("access-token");
            other = IO.socket(server.getSocketUrl(), options);
        }
        // The listener is registered before connect, so no message arriving right after the
        // connection is lost.
        other.on("message", args -> otherReceived.add((String) args[0]));
        other.connect();
        // Two connected sockets: the application's and the guest's.
        await(() -> server.getConnectedSocketCount() == 2);
    }

    @After
    public void tearDown() {
        // controller is null if the test failed before the activity was built, so teardown skips
        // it.
        if (controller != null) controller.pause().stop().destroy();
        // The guest socket is closed before the server stops.
        other.close();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
    }

    /**
     * At most 200 rounds of idle and a 50 ms sleep, about 10 seconds. The condition is asserted at
     * the end instead of throwing a timeout.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aMessageSentReachesTheServerAndTheOtherListenerAndTypingShows() throws Exception {
        controller = Robolectric.buildActivity(ReactActivity.class).setup();
        ReactActivity activity = controller.get();
        RecyclerView messages = activity.findViewById(R.id.messages);

        ((EditText) activity.findViewById(R.id.newMessage)).setText("Hello from the studio");
        activity.findViewById(R.id.send).performClick();

        // poll gives null after 10 seconds with no message; the JSON text must contain the sent
        // message field.
        String received = otherReceived.poll(10, TimeUnit.SECONDS);
        assertTrue(received, received.contains("\"message\":\"Hello from the studio\""));
        List<String> stored = server.getMessages(7);
        // Exactly one message is stored for room 7, so the send went out once.
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).contains("Hello from the studio"));
        // The sender sees the message in the room.
        await(() -> messages.getAdapter().getItemCount() == 1);

        // Someone else in the room types: the room shows the typing indicator after the messages.
        server.emit("typing", "{\"reactionBy\":2}");
        // One main-thread task at a time: the indicator hides again two seconds after the last typing.
        for (int i = 0; i < 400 && messages.getAdapter().getItemCount() < 2; i++) {
            // Queued tasks run one at a time, and an idle looper means a 25 ms sleep for the
            // socket thread to post. Over 400 rounds that is roughly 10 seconds.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            else Thread.sleep(25);
        }
        assertEquals(2, messages.getAdapter().getItemCount());
        // Position 1, after the single message, holds view type 2, the typing indicator.
        assertEquals(2, messages.getAdapter().getItemViewType(1));
    }
}
