/*
 * Drives the equalizer screen end to end inside the full application. setUp starts a stub server,
 * points the app at it, builds the application and logs a user in. The test then opens the screen
 * from the settings row, turns the equalizer off and on, picks a preset and drags one band. After
 * each step it checks both the sliders and what was written to "audio_effect_preferences", then
 * rebuilds the screen to see the saved state read back. tearDown undoes each global change made in
 * setUp so later tests start clean.
 */
package app.dravano.ma.ui.audioEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.ma.ui.setting.SettingActivity;
import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.LoginRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;
import stubs.start.AppHost;

/** The equalizer screen as the settings row opens it: its switch, band sliders and presets drive AudioFilterEffects. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class EqualizerScreenTest {
    private StubServer server;
    private DravaNoApplication app;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs main-thread Rx work inline, so the login's blockingFirst and any UI
        // updates finish before the next line without idling the looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        // This runs before createApplication, so the application is built against this server's
        // address.
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
    }

    @After
    public void tearDown() {
        // The application observes the process lifecycle; removing it stops this test's app from
        // receiving lifecycle events during later tests.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
        // Restores the default main-thread scheduler so the trampoline does not leak into other
        // test classes.
        RxAndroidPlugins.reset();
    }

    /**
     * The sliders come back in depth-first order of the view tree, and the test takes that order
     * as band order: index 0 is the first band.
     */
    private static List<SeekBar> bands(View equalizerView) {
        List<SeekBar> bars = new ArrayList<>();
        collect(equalizerView, bars);
        return bars;
    }

    private static void collect(View view, List<SeekBar> bars) {
        // A SeekBar counts as a leaf, so its children are never searched.
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }

    /** Drags the slider's thumb to its right end, as a finger would. */
    private static void dragToEnd(SeekBar bar) {
        // All three events share the down time t, as the events of one gesture must, and their
        // event times step by 10 ms.
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The drag starts at the middle and ends on width - 1, the last pixel inside the bar,
        // which moves the progress to the maximum.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, bar.getWidth() - 1, y, 0));
        // Runs any listener work posted to the main looper before the caller asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchBandsAndPresetsChangeTheEffectsAndPersist() {
        // On a fresh install the settings row opens the screen.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.audio_equalizer).performClick();
        // The click only records the intent. The test builds the activity from that intent, so any
        // extras the row puts on it are kept.
        Intent opened = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(AudioEqualizerActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<AudioEqualizerActivity> controller = Robolectric.buildActivity(AudioEqualizerActivity.class, opened).setup();
        AudioEqualizerActivity activity = controller.get();
        // Mode 0 is MODE_PRIVATE, the same file the screen writes to.
        SharedPreferences saved = app.getSharedPreferences("audio_effect_preferences", 0);
        List<SeekBar> bars = bands(activity.findViewById(R.id.equalizerView));
        assertEquals(5, bars.size());
        assertTrue("the equalizer starts on", bars.get(0).isEnabled());

        ((SwitchCompat) activity.findViewById(R.id.switchEqualizer)).setChecked(false);
        // The default is true, so the check only passes if false was actually written.
        assertFalse(saved.getBoolean("equalizer_on", true));
        assertFalse(bars.get(0).isEnabled());
        ((SwitchCompat) activity.findViewById(R.id.switchEqualizer)).setChecked(true);
        assertTrue(saved.getBoolean("equalizer_on", false));
        assertTrue(bars.get(0).isEnabled());

        // Picking "Rock" (row 9) applies its gains to the sliders.
        RecyclerView presets = activity.findViewById(R.id.preset_recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs, and the large layout box makes row 9 bound;
        // without it findViewHolderForAdapterPosition(9) would return null.
        presets.measure(0, 0);
        presets.layout(0, 0, 1000, 5000);
        presets.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.preset_item).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Progress is the gain minus MIN_LEVEL, so 0 is the lowest gain and Rock's first-band gain
        // of 5 reads as 5 - MIN_LEVEL.
        assertEquals(5 - EqualizerView.MIN_LEVEL, bars.get(0).getProgress());
        assertTrue(saved.getString("audio_effects", "").contains("\"selectedEffectType\":9"));

        // Dragging a band to its top makes the settings "Custom" with that gain.
        dragToEnd(bars.get(1));
        assertEquals(EqualizerView.MAX_LEVEL - EqualizerView.MIN_LEVEL, bars.get(1).getProgress());
        String json = saved.getString("audio_effects", "");
        // After the drag the preset type is 0, band 1 is saved as 15.0 at full progress, and the
        // first value, 5.0, is still Rock's first gain.
        assertTrue(json, json.contains("\"selectedEffectType\":0") && json.contains("[5.0,15.0,-1.0,3.0,5.0]"));
        // The first screen is torn down before a second one is built, so the reopened screen can
        // only learn its values from preferences.
        controller.pause().stop().destroy();

        // Opened again, the screen shows what was saved.
        AudioEqualizerActivity reopened = Robolectric.buildActivity(AudioEqualizerActivity.class).setup().get();
        List<SeekBar> shown = bands(reopened.findViewById(R.id.equalizerView));
        assertEquals(EqualizerView.MAX_LEVEL - EqualizerView.MIN_LEVEL, shown.get(1).getProgress());
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.switchEqualizer)).isChecked());
    }
}
