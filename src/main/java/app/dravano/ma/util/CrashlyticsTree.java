/*
 * Timber tree that forwards log calls at or above a minimum priority, Log.ERROR by default, to
 * Crashlytics.
 */
package app.dravano.ma.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {

    private final int minPriority;

    public CrashlyticsTree() {
        this(Log.ERROR);
    }

    public CrashlyticsTree(final int minPriority) {
        this.minPriority = minPriority;
    }

    @Override
    protected void log(final int priority, final String tag, final String message, final Throwable t) {
        Crashlytics.log(priority, tag, message);

        // Besides the message, a throwable is also reported as a non-fatal exception.
        if (t != null) {
            Crashlytics.logException(t);
        }
    }

    @Override
    protected boolean isLoggable(final String tag, final int priority) {
        return priority >= minPriority;
    }
}
