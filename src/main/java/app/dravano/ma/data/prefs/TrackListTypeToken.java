package app.dravano.ma.data.prefs;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ma.dravano.model.Track;

/**
 * Keeps the List element type at runtime so Gson builds Track objects, not maps.
 */
public final class TrackListTypeToken extends TypeToken<List<? extends Track>> {
    TrackListTypeToken() {
    }
}
