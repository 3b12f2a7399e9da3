package ma.dravano.player.analytics;

import f.b.b.j_2;
import f.b.b.k_2;
import f.b.b.l_2;
import f.b.b.o_2;
import f.b.b.p_2;

import java.lang.reflect.Type;

import k.t.c.i_2;

import ma.dravano.model.analytics.Analytics;
import ma.dravano.model.analytics.IAnalytics;

/**
 * Reads every IAnalytics element as the concrete Analytics type.
 */
public final class AnalyticsDeserializer implements k_2<IAnalytics> {
	/**
	 * Maps each element to Analytics through the context; a missing context or null result ends in
	 * the thrown null rather than returning null.
	 */
	@Override
	public IAnalytics a(l_2 jsonElement, Type type, j_2 jsonDeserializationContext) throws p_2 {
		Analytics analytics;
		i_2.b(jsonElement, "jsonElement");
		i_2.b(type, "type");
        o_2 jsonObject;
        // Non-object elements fail here, since the element must convert to a JSON object.
        jsonObject = jsonElement.d();

        if (jsonDeserializationContext != null) {
            analytics = jsonDeserializationContext.a(jsonObject, Analytics.class);
        } else {
            analytics = null;
        }

		if (analytics != null) {
            return analytics;
        }
		i_2.a();
		throw null;
	}
}
