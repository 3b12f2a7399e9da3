package app.dravano.ma.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsTree extends r.a.a.c_2 {

    private final int minPriority;

    public CrashlyticsTree() {
        this(Log.ERROR);
    }

    public CrashlyticsTree(final int minPriority) {
        this.minPriority = minPriority;
    }

    @Override
    protected void a(final int priority, final String tag, final String message, final Throwable t) {
        Crashlytics.log(priority, tag, message);

        if (t != null) {
            Crashlytics.logException(t);
        }
    }

    @Override
    protected boolean a(final String tag, final int priority) {
        return priority >= minPriority;
    }
}
