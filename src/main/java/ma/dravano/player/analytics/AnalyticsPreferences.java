/*
 * Stores pending analytics events as one Gson JSON string and the last upload time as a long in
 * SharedPreferences; loadEvents and saveEvents form the read-modify-write pair the manager uses
 * for every change.
 */
package ma.dravano.player.analytics;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.analytics.IAnalytics;

public final class AnalyticsPreferences {
	private final com.google.gson.Gson gson;
	private final SharedPreferences prefs;

	public AnalyticsPreferences(SharedPreferences sharedPreferences, com.google.gson.Gson gson) {
		Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
		Intrinsics.checkParameterIsNotNull(gson, "gson");
		this.prefs = sharedPreferences;
		this.gson = gson;
	}

	// On first read the current time is stored, so the first upload waits a full interval
	public final long getLastUploadedTime() {
        long lastUploadedTime;
        lastUploadedTime = this.prefs.getLong("last_analytics_events_uploaded_time", 0L);
        // A stored 0 is treated the same as a missing key.
        if (lastUploadedTime == 0) {
            lastUploadedTime = System.currentTimeMillis();
            setLastUploadedTime(lastUploadedTime);
            return lastUploadedTime;
        }
        return lastUploadedTime;
    }

	public final void setLastUploadedTime(long timestamp) {
		// apply updates the in-memory preferences at once and writes to disk in the background.
		this.prefs.edit().putLong("last_analytics_events_uploaded_time", timestamp).apply();
	}

	public final void saveEvents(List<? extends IAnalytics> playerAnalyticsEvents) {
		Intrinsics.checkParameterIsNotNull(playerAnalyticsEvents, "playerAnalyticsEvents");

		String list = null;
		// An empty list stores null, which removes the key, so loadEvents then returns a new empty
		// list.
		if (!playerAnalyticsEvents.isEmpty()) {
			list = gson.toJson(playerAnalyticsEvents);
		}
		prefs.edit().putString("analytics_events", list).apply();
	}

	public final List<IAnalytics> loadEvents() {
		String string = prefs.getString("analytics_events", null);
		try {
			if (string != null) {
				com.google.gson.Gson parser = gson;
				// Elements are declared IAnalytics, so Gson needs an adapter for that interface,
				// such as AnalyticsDeserializer, to build them.
				Object parsed = parser.fromJson(string, new EventListTypeToken().getType());
				Intrinsics.checkExpressionValueIsNotNull(parsed, "gson.fromJson(json, obje\u2026t<IAnalytics>>() {}.type)");
				return (List) parsed;
			}
		} catch (Throwable th) {
			timber.log.Timber.e(th);
		}
		return new ArrayList();
	}
}
