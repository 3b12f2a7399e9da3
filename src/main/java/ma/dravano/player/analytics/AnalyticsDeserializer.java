/*
 * Lets Gson read any value declared as IAnalytics by decoding the JSON object as the concrete
 * Analytics class through the deserialization context; a null result ends in an exception rather
 * than a null return.
 */
package ma.dravano.player.analytics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.analytics.Analytics;
import ma.dravano.model.analytics.IAnalytics;

/**
 * Reads every IAnalytics element as the concrete Analytics type.
 */
public final class AnalyticsDeserializer implements JsonDeserializer<IAnalytics> {
	@Override
	public IAnalytics deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
		Analytics analytics;
		Intrinsics.checkParameterIsNotNull(jsonElement, "jsonElement");
		Intrinsics.checkParameterIsNotNull(type, "type");
        JsonObject jsonObject;
        // getAsJsonObject throws when the element is not a JSON object, such as an array or a
        // primitive.
        jsonObject = jsonElement.getAsJsonObject();

        if (jsonDeserializationContext != null) {
            analytics = jsonDeserializationContext.deserialize(jsonObject, Analytics.class);
        } else {
            analytics = null;
        }

		if (analytics != null) {
            return analytics;
        }
		// Reached with no context or a null result; throwNpe throws, and the throw after it only
		// satisfies the compiler.
		Intrinsics.throwNpe();
		throw null;
	}
}
