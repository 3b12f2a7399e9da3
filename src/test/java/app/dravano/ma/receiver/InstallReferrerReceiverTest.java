/*
 * Checks that an install-referrer broadcast reaches InstallReferrerReceiver through the manifest
 * and that its "referrer" extra is saved as the share id. The test application does the injection
 * itself: androidInjector casts each instance to InstallReferrerReceiver and gives it a
 * PlaybackPreferences over the "luxe" preferences file. The test reads that same file back through
 * preferences(), so the file is the only state the receiver and the assertion share.
 */
package app.dravano.ma.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.dravano.ma.data.prefs.PlaybackPreferences;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The install referrer broadcast, delivered to the manifest's receiver, is kept as the share id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstallReferrerReceiverTest.InjectingApplication.class)
public class InstallReferrerReceiverTest {

    /** Injects receivers as the app component does for InstallReferrerReceiver. */
    public static class InjectingApplication extends Application implements HasAndroidInjector {
        PlaybackPreferences preferences() {
            // A new wrapper is built on every call, so the receiver and the test share nothing but
            // the preferences file underneath.
            return new PlaybackPreferences(getSharedPreferences("luxe", Context.MODE_PRIVATE), new Gson());
        }

        @Override
        public AndroidInjector<Object> androidInjector() {
            // Every instance is cast, so injecting anything other than an InstallReferrerReceiver
            // through this application would throw ClassCastException.
            return instance -> InstallReferrerReceiverInjector.injectLuxePreferences((InstallReferrerReceiver) instance, preferences());
        }
    }

    @Test
    public void referrerIsStoredAsShareId() {
        InjectingApplication app = (InjectingApplication) RuntimeEnvironment.getApplication();
        // setPackage makes the broadcast explicit to this app, which is what lets it reach the
        // receiver declared in the manifest.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "utm_source=share-42"));
        // The broadcast is delivered on the main looper, so it has to be drained before the saved
        // value can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=share-42", app.preferences().getShareId());
    }
}
