/*
 * Background IntentService that, for a logged-in user, sends every stored pending analytics event
 * in one blocking request and then deletes exactly those events from storage; on failure they stay
 * stored for a later run.
 */
package ma.dravano.player.analytics;

import android.content.Intent;

import java.util.List;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.analytics.IAnalytics;
import ma.dravano.rest.LuxeServices;

public final class AnalyticsEventService extends dagger.android.DaggerIntentService {
	public AuthManager authManager;
	public AnalyticsManager analyticsManager;
	public LuxeServices luxeServices;

	public AnalyticsEventService(){
		super("playerEventService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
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
				timber.log.Timber.d("Play event sending %s", new com.google.gson.Gson().toJson(list));
				// blockingLast waits on this worker thread for the request to finish and rethrows
				// its error into the catch.
				luxeServices.recordAnalytics(list).blockingLast();
				analyticsManager.setSuspended(false);
				// This also stamps the upload time, restarting the 30-second throttle.
				analyticsManager.removeUploadedEvents(list);
				timber.log.Timber.d("Play event sent");
			} catch (Throwable th) {
				// Clearing the flag on failure lets a later scheduleUpload start the service
				// again.
				analyticsManager.setSuspended(false);
				timber.log.Timber.e(th);
			}
		}
	}
}
