/*
 * Fills the log file past its size limit with numbered lines, then plants FileLoggingTree and logs
 * one tagged line. The test checks that the new line is appended in the "tag - message" form, that
 * the oldest lines are gone, that the newest old line survives, and that the file has shrunk.
 */
package app.dravano.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.util.AppUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

/** Log lines go to the log file that a problem report uploads; past 5 MB its oldest third is dropped. */
@RunWith(RobolectricTestRunner.class)
public class FileLoggingTreeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Timber's forest is global, so a tree left planted would keep writing in later tests.
        Timber.uprootAll();
    }

    @Test
    public void logLinesAreAppendedAndAFullFileLosesItsOldestThird() throws IOException {
        File logFile = AppUtils.getLogFile(app);
        try (FileWriter writer = new FileWriter(logFile)) {
            // Each line is 16 characters of prefix and number, 84 x's and a newline, so 101 bytes
            // where %n is one byte. 70000 lines make 7,070,000 bytes, above 5 MB.
            for (int i = 0; i < 70000; i++) {
                writer.write(String.format("old line %06d %s%n", i, "x".repeat(84)));
            }
        }
        long before = logFile.length();
        Timber.plant(new FileLoggingTree(app));
        // The file is read right after this call, so the tree must have written and trimmed before
        // i() returns.
        Timber.tag("Player").i("Playback started");

        String log = new String(Files.readAllBytes(logFile.toPath()));
        assertTrue(log.contains("Player - Playback started"));
        assertFalse(log.contains("old line 000000"));
        assertTrue(log.contains("old line 069999"));
        // Dropping about a third leaves about two thirds of 7.07 MB, under the three-quarter
        // bound.
        assertTrue(logFile.length() < before * 3 / 4);
    }
}
