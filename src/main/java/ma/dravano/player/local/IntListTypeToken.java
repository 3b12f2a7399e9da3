/*
 * Captures the generic type List<? extends Integer>, so Gson can read a JSON array as Integer
 * elements.
 */
package ma.dravano.player.local;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class IntListTypeToken extends TypeToken<List<? extends Integer>> {
    IntListTypeToken() {
    }
}
