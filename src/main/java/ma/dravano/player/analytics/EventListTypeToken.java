/*
 * TypeToken subclass capturing List<? extends IAnalytics> so Gson keeps the element type.
 */
package ma.dravano.player.analytics;

import java.util.List;

import ma.dravano.model.analytics.IAnalytics;

public final class EventListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends IAnalytics>> {
	EventListTypeToken() {}
}
