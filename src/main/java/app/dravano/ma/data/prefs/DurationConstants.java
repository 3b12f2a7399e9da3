/*
 * Holds the fixed intervals, in milliseconds, that PlaybackPreferences uses: 2 days (172,800,000
 * ms) before a first rating prompt or between update checks, and 28 days (2,419,200,000 ms)
 * between repeat prompts.
 */
package app.dravano.ma.data.prefs;

import java.util.concurrent.TimeUnit;

public final class DurationConstants {
    private static final long ratingDelayNew = TimeUnit.DAYS.toMillis(2);
    private static final long ratingDelayRepeat = TimeUnit.DAYS.toMillis(28);
    private static final long updateInterval = TimeUnit.DAYS.toMillis(2);

    public static final long getUpdateInterval() {
        return updateInterval;
    }

    public static final long getRatingRepeatDelay() {
        return ratingDelayRepeat;
    }

    public static final long getRatingFirstDelay() {
        return ratingDelayNew;
    }
}
