/*
 * Carries the generic List of Track type so Gson can rebuild the stored queue.
 */
package ma.dravano.player;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ma.dravano.model.Track;

public final class TrackListTypeToken extends TypeToken<List<? extends Track>> {
    TrackListTypeToken() {
    }
}
