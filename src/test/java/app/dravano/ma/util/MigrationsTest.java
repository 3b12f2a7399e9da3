/*
 * Tests Migrations.setup: the callback gets the current and the last stored version code and
 * returns whether it worked. It is not called on a fresh install, and it is called once for each
 * version change. A failing call leaves the stored version alone, so the next start calls it
 * again. start records each call as "installed->current". installVersion changes the package info
 * that setup reads.
 */
package app.dravano.ma.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Version migrations run once per version change, not on a fresh install, and again when one reports failure. */
@RunWith(RobolectricTestRunner.class)
public class MigrationsTest {
    /**
     * The fields are fresh for each test, because JUnit makes a new instance for every test
     * method.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    /**
     * The value the callback returns. Setting it to false makes the next migration report a
     * failure.
     */
    private boolean succeed = true;

    private void start() {
        // In each call, installed is the stored version and current is the installed package's
        // version code.
        Migrations.setup(app, (current, installed) -> {
            calls.add(installed + "->" + current);
            return succeed;
        });
    }

    private void installVersion(int versionCode) {
        // The package info Robolectric keeps for the app can be changed here, so the next setup
        // sees the new version.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = versionCode;
        // Moving lastUpdateTime away from firstInstallTime makes the package look updated, not
        // freshly installed. Adding the version code gives each version its own update time.
        info.lastUpdateTime = info.firstInstallTime + versionCode;
    }

    @Test
    public void migrationsRunOncePerVersion() {
        // The first start sees an unchanged fresh install, so the callback is not called.
        start();
        assertEquals(0, calls.size());

        installVersion(34000);
        start();
        start();
        // 34000 is new, so one call goes from 33100 (the version the first start recorded) to
        // 34000. The second start sees no change.
        assertEquals(List.of("33100->34000"), calls);

        installVersion(35000);
        succeed = false;
        // The failing call is recorded, but 34000 stays stored, so the next start calls
        // "34000->35000" again. Only that successful call stores 35000, so the third start makes
        // no call.
        start();
        succeed = true;
        start();
        start();
        assertEquals(List.of("33100->34000", "34000->35000", "34000->35000"), calls);
    }

    @Test
    public void updateFromAVersionBeforeMigrationsRunsThemAll() {
        installVersion(33100);
        start();
        // With no version stored yet and an update instead of a fresh install, the installed
        // version passed is 0, so every migration runs.
        assertEquals(List.of("0->33100"), calls);
    }
}
