/*
 * Checks the quiz screen inside the full application, with the question pushed over the stub
 * server's socket. setUp builds the app, logs in with Rx main-thread work inline, then restores
 * the real scheduler and waits until the server sees one connected socket. The test opens
 * QuestionActivity, has the server push a game status, and waits for the question to appear. It
 * then checks three answers, submits the one with id 1, and expects the server to record a score
 * of 1 for this user. await polls with the main looper drained between checks, because socket
 * events arrive on other threads.
 */
package app.dravano.ma.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.function.BooleanSupplier;

import ma.dravano.model.LoginRequest;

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

/** The quiz game through the real application and component: the question comes over the stand-in's socket. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class QuestionActivityTest {
    private StubServer server;
    private DravaNoApplication app;
    private ActivityController<QuestionActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        // The login answers on the main thread, which this test holds while it waits.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
        // Reset right after login, so socket and UI work run on the real main looper, which await
        // drains.
        RxAndroidPlugins.reset();
        // The game arrives over the socket, so the test must not start before the app has
        // connected.
        await(() -> server.getConnectedSocketCount() == 1);
    }

    @After
    public void tearDown() {
        // controller stays null if setUp or the test failed before the activity was built.
        if (controller != null) controller.pause().stop().destroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
    }

    /**
     * Checks up to 200 times, 50 ms apart, about 10 seconds, idling the main looper each time; the
     * final assertTrue fails the test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theLiveQuestionIsShownAndThePickedAnswerIsScored() throws Exception {
        controller = Robolectric.buildActivity(QuestionActivity.class).setup();
        QuestionActivity activity = controller.get();
        TextView question = activity.findViewById(R.id.questionText);
        // Before any game status arrives the screen shows its no-question text.
        assertEquals(activity.getString(R.string.game_no_question), question.getText().toString());

        // The server pushes a game status over the socket, and the question reaches the screen
        // later, through the main looper.
        server.emitGameStatus(true, 301);
        await(() -> "Which album has the song Blue Hour?".equals(question.getText().toString()));
        RadioGroup options = activity.findViewById(R.id.questionOptions);
        assertEquals(3, options.getChildCount());

        // RadioGroup.check takes a view id, not an index, so this picks the option whose id is 1.
        options.check(1);
        activity.findViewById(R.id.questionSubmit).performClick();
        TextView status = activity.findViewById(R.id.questionStatus);
        await(() -> activity.getString(R.string.game_answer_recorded).equals(status.getText().toString()));
        // The score is looked up by the user id that the server maps to this app's access token.
        assertEquals(1, server.getGameScore(server.userIdForAccessToken(app.getAuthManager().getAccessToken())));
    }
}
