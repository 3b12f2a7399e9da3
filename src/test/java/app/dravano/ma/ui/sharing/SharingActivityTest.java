/*
 * Tests that tapping share on track info asks the StubServer for a share link for track 101 and
 * passes it on to SharingActivity, whose own share button puts that link into a chooser. Each test
 * starts a fresh server on free ports, points the app at it and creates the real application. The
 * test reuses TrackInfoActivityTest's static helpers to sign in, open the screen, tap and poll.
 * The link is checked twice: the server resolves it back to the track, and it appears in the text
 * the chooser sends.
 */
package app.dravano.ma.ui.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.trackInfo.TrackInfoActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;
import stubs.start.AppHost;

/** Sharing as track info opens it, through the real application and component, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class SharingActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets a server with no state from
     * earlier tests.
     */
    private StubServer server;
    private DravaNoApplication app;

    @Before
    public void setUp() throws Exception {
        // Ports of 0 let the server pick free ones, so test classes never clash over a fixed port.
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
    }

    @After
    public void tearDown() {
        // The application is removed as a process lifecycle observer and its socket closed, so
        // nothing from this test keeps reacting after the server stops.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
    }

    @Test
    public void shareAsksTheServerForALinkAndHandsItToTheShareIntent() throws Exception {
        TrackInfoActivity info = TrackInfoActivityTest.open(server, app, false);
        TrackInfoActivityTest.click(info.findViewById(R.id.share));
        // A one-element array, because the lambda can only capture effectively final locals but
        // has to keep the intent once it has been taken.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, and await checks the condition one
        // more time after polling, so the first part keeps the intent it already took instead of
        // asking again and getting null.
        TrackInfoActivityTest.await(() -> started[0] != null || (started[0] = shadowOf(info).getNextStartedActivity()) != null);
        assertEquals(SharingActivity.class.getName(), started[0].getComponent().getClassName());

        // The link the stand-in made leads back to the track.
        String link = started[0].getStringExtra("shareLink");
        // The share id is the part after the last slash, for example "abc" from ".../share/abc".
        String shareId = link.substring(link.lastIndexOf('/') + 1);
        // Looking the id up through the byShare endpoint has to give back track 101, so the link
        // really points to the shared track.
        assertEquals(101, TrackInfoActivityTest.get(server, app, "cover/api/v3/covers/tracks/byShare/" + shareId)
                .getAsJsonObject().getAsJsonObject("track").get("id").getAsInt());

        // The intent track info started is used to build SharingActivity, so the screen gets the
        // same extras, including the link.
        SharingActivity sharing = Robolectric.buildActivity(SharingActivity.class, started[0]).setup().get();
        assertEquals("Morning Road", ((TextView) sharing.findViewById(R.id.title)).getText().toString());
        TrackInfoActivityTest.click(sharing.findViewById(R.id.more));
        Intent chooser = shadowOf(sharing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the link has to appear
        // somewhere in its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));
    }
}
