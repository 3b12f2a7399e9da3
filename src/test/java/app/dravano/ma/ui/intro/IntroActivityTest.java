/*
 * Drives the first-start path from end to end under Robolectric. A LibraryHost signs in a verified
 * user, the dashboard's first setup requests the intro, and the test steps the intro through three
 * page titles by clicking its next frame. The intro is built by hand through its controller so
 * that a touch can reach the pager before start and resume run. The last page's go button must
 * start the dashboard, finish the intro and clear the show-intro flag, after which a second
 * dashboard stays open.
 */
package app.dravano.ma.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;
import app.dravano.ma.ui.home.DashboardActivity;
import app.dravano.ma.ui.library.LibraryHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The intro a signed-in user gets on the first start: its pages turn, its last page opens the dashboard, once. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class IntroActivityTest {
    /**
     * Built by the test itself rather than in a setup method; tearDown stops it, and that idles
     * the main looper before closing the socket and server.
     */
    private LibraryHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aFirstStartShowsTheIntroWhoseLastPageOpensTheDashboardOnce() throws Exception {
        host = new LibraryHost(true);
        // setup() runs create through resume. With the intro flag still set, the dashboard asks
        // for the intro, and Robolectric records that start instead of launching it, so the test
        // can read it back.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());

        // Passing the recorded intent keeps whatever the dashboard put on it. Only create() runs
        // here, so the touch below reaches the pager before the intro is started.
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class, started).create();
        IntroActivity intro = controller.get();
        // A finger on the pager stops its automatic paging (a timer on the wall clock): only the taps turn pages.
        long now = SystemClock.uptimeMillis();
        // No up or cancel event follows, so the pager stays held for the rest of the test.
        intro.findViewById(R.id.wowo_viewpager).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        controller.start().postCreate(null).resume().visible();
        // Runs what the lifecycle posted so the first page is in place before its title is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = intro.findViewById(R.id.title);
        assertEquals(intro.getString(R.string.info_react_text), title.getText().toString());

        // Each click on the next frame advances one page, and the shared title view follows it.
        intro.findViewById(R.id.nextFrame).performClick();
        assertEquals(intro.getString(R.string.intro_cover_podcast_text), title.getText().toString());
        // Re-arms the click debouncer only: idling on this page would run its endless falling notes.
        shadowOf(Looper.getMainLooper()).runOneTask();
        intro.findViewById(R.id.nextFrame).performClick();
        assertEquals(intro.getString(R.string.intro_library_text), title.getText().toString());
        // The go button must be usable on the last page before it is clicked.
        assertTrue(intro.findViewById(R.id.go).isEnabled());
        // A full idle is used on this last page and also lets the debounced go click through.
        shadowOf(Looper.getMainLooper()).idle();

        intro.findViewById(R.id.go).performClick();
        // Reads the next recorded start that has not been consumed; the intro's own start was
        // taken earlier, so this one comes from the go click.
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // This flag in the app's preferences decides whether later starts show the intro.
        assertFalse(host.app.getLuxePreferences().isShowIntroScreen());
        // The next start stays on the dashboard.
        assertFalse(Robolectric.buildActivity(DashboardActivity.class).setup().get().isFinishing());
    }
}
