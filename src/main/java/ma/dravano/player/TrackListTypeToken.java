package ma.dravano.player;

import f.b.b.a0.a;

import java.util.List;

import ma.dravano.model.Track;

/**
 * Captures List<? extends Track> so the generic type is available at runtime for deserialization.
 */
public final class TrackListTypeToken extends a<List<? extends Track>> {
    TrackListTypeToken() {
    }
}
