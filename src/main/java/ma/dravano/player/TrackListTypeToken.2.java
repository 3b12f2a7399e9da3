/*
 * getType() of this token is what VideoPreferences.getQueue passes to gson.fromJson to read a
 * List<Track>.
 */
package ma.dravano.player;

import f.b.b.a0.a;

import java.util.List;

import ma.dravano.model.Track;

public final class TrackListTypeToken extends a<List<Track>> {
    TrackListTypeToken() {
    }
}
