package ma.dravano.player.analytics;

import android.content.Intent;

import java.util.List;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.analytics.IAnalytics;
import ma.dravano.rest.LuxeServices;

/**
 * Uploads the pending analytics batch in one request and removes only those events from storage
 * once the request completes.
 */
public final class AnalyticsEventService extends g.b.f_2 {
	public AuthManager authManager;
	public AnalyticsManager analyticsManager;
	public LuxeServices luxeServices;

	public AnalyticsEventService(){
		super("playerEventService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
        // Nothing is sent while logged out, so queued events stay stored until a later run.
        if (!authManager.isLoggedIn()){
            return;
        }
        if (intent == null) {
            return;
        }
		List<IAnalytics> list = analyticsManager.getPendingEvents();
		if (!list.isEmpty()) {
			try {
				// Keep further uploads from being started while this batch is sent
				analyticsManager.setSuspended(true);
				r.a.a.a("Play event sending %s", new f.b.b.f_2().a(list));
				// The call blocks until the request finishes; any failure lands in the catch and
				// leaves the batch stored for retry.
				luxeServices.recordAnalytics(list).c();
				analyticsManager.setSuspended(false);
				analyticsManager.removeUploadedEvents(list);
				r.a.a.a("Play event sent");
			} catch (Throwable th) {
				// Clearing the flag here keeps a failed upload from blocking every later
				// scheduling attempt.
				analyticsManager.setSuspended(false);
				r.a.a.b(th);
			}
		}
	}
}
