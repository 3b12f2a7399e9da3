/*
 * Queues analytics events in stored preferences and decides when to start the upload service. Each
 * add method reloads the stored list, appends an Analytics wrapper with a fresh id and a kind
 * code, saves the list and calls scheduleUpload. The service reads the same list through
 * getPendingEvents, sets the suspended flag around its request and calls removeUploadedEvents,
 * which trims the list and stamps the time that throttles the next upload.
 */
package ma.dravano.player.analytics;

import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;
import app.util.DeviceInfo;
import ma.dravano.model.analytics.AdvertisementAnalytics;
import ma.dravano.model.analytics.Analytics;
import ma.dravano.model.analytics.IAnalytics;
import ma.dravano.model.analytics.PlayerAnalytics;
import ma.dravano.model.analytics.PlayerAnalyticsKt;
import ma.dravano.model.analytics.RecentSearchAnalytics;
import ma.dravano.model.analytics.TrackPlayAnalytics;

public final class AnalyticsManager {
	private final Context context;
	private final DeviceInfo device;
	private final AnalyticsPreferences preferences;
	/**
	 * Held only in memory; while true, scheduleUpload starts nothing.
	 */
	private boolean suspended;

	public AnalyticsManager(Context context, DeviceInfo device, AnalyticsPreferences analyticsPreferences) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(device, "device");
		Intrinsics.checkParameterIsNotNull(analyticsPreferences, "analyticsPreferences");
		this.context = context;
		this.device = device;
		this.preferences = analyticsPreferences;
	}

	public final List<IAnalytics> getPendingEvents() {
		// toMutableList returns a new mutable copy, so callers can add or remove before saving it
		// back.
		return CollectionsKt.toMutableList((Collection) this.preferences.loadEvents());
	}

	private final String generateEventId() {
		return AppUtils.generateUuid();
	}

	// Uploads run at most once every 30 seconds unless requested instantly
	private final boolean isUploadDue() {
		// Example: a last upload at 100 000 ms keeps this false until the clock reaches 130 000.
		// With no stored time the current time is stored first, so the answer is false.
		return this.preferences.getLastUploadedTime() + ((long) 30000) <= System.currentTimeMillis();
	}

	private final void startUploadService() {
		Intent intent = new Intent(this.context, AnalyticsEventService.class);
		try {
			this.context.startService(intent);
		} catch (Throwable th) {
			// A failed start is only logged; the events stay stored for the next attempt.
			timber.log.Timber.e(th);
		}
	}

	public final void addPlayerEvent(long position, boolean playing, int contentId) {
		PlayerAnalytics playerAnalytics = new PlayerAnalytics(playing, position, this.device.getVersionCode(), PlayerAnalyticsKt.networkType(PlayerAnalytics.Companion, this.context), this.device.getOsVersion(), this.device.getModel(), this.device.getManufacturer(), this.device.getNetworkCountry(), this.device.getTimeZoneId(), contentId);
		List<IAnalytics> pendingEvents = getPendingEvents();
		// Each add method passes its own kind code; here it is 3.
		pendingEvents.add(new Analytics(generateEventId(), 3, playerAnalytics));
		this.preferences.saveEvents(pendingEvents);
		scheduleUpload(false);
	}

	public final void addTrackPlayEvent(TrackPlayAnalytics trackPlayAnalytics) {
		Intrinsics.checkParameterIsNotNull(trackPlayAnalytics, "trackPlayAnalytics");
		List<IAnalytics> pendingEvents = getPendingEvents();
		pendingEvents.add(new Analytics(generateEventId(), 2, trackPlayAnalytics));
		this.preferences.saveEvents(pendingEvents);
		scheduleUpload(false);
	}

	public final void addAdvertisementEvent(int i, int i2) {
		AdvertisementAnalytics advertisementAnalytics = new AdvertisementAnalytics(i, i2);
		List<IAnalytics> pendingEvents = getPendingEvents();
		pendingEvents.add(new Analytics(generateEventId(), 1, advertisementAnalytics));
		this.preferences.saveEvents(pendingEvents);
		scheduleUpload(false);
	}


	public final void addRecentSearchEvent(int position, int clickedPosition) {
		RecentSearchAnalytics recentSearchAnalytics = new RecentSearchAnalytics(position, clickedPosition);
		List<IAnalytics> pendingEvents = getPendingEvents();
		pendingEvents.add(new Analytics(generateEventId(), 4, recentSearchAnalytics));
		this.preferences.saveEvents(pendingEvents);
		// Instant upload skips the 30-second wait but still needs pending events and no
		// suspension.
		scheduleUpload(true);
	}


	public final void removeUploadedEvents(List<? extends IAnalytics> uploades) {
		Intrinsics.checkParameterIsNotNull(uploades, "uploades");
		List<IAnalytics> pendingEvents = getPendingEvents();
		// The list is reloaded here, so events added while the upload ran are not in uploades and
		// survive removeAll.
		pendingEvents.removeAll(uploades);
		this.preferences.saveEvents(pendingEvents);
		this.preferences.setLastUploadedTime(System.currentTimeMillis());
	}

	public final void setSuspended(boolean isSuspended) {
		this.suspended = isSuspended;
	}

	public final void scheduleUpload(boolean instant) {
		boolean z = this.suspended;
		if (!getPendingEvents().isEmpty()) {
			// Example: with pending events and suspended false, instant or a due interval starts
			// the service; suspended true blocks both.
			if ((instant || isUploadDue()) && !z) {
				startUploadService();
			}
		}
	}
}
