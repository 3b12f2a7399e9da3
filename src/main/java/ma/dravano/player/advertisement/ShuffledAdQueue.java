/*
 * Deals advertisements in random order, going through the whole list once before reshuffling it,
 * so no ad repeats within a round. The given list is kept and shuffled in place, so it must be
 * mutable.
 */
package ma.dravano.player.advertisement;

import java.util.Collections;
import java.util.List;

import ma.dravano.model.advertisement.Advertisement;

public final class ShuffledAdQueue {

    private final List<Advertisement> ads;
    private int index;

    public ShuffledAdQueue(List<? extends Advertisement> items) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(items, "items");

        ads = (List<Advertisement>) items;
        reshuffle();
    }

    public final boolean hasNext() {
        return index + 1 < ads.size();
    }

    public final Advertisement next() {
        if (ads.isEmpty()) {
            return null;
        }
        if (!hasNext()) {
            reshuffle();
        }
        // With three ads, calls return positions 0, 1, 2, then reshuffle and return position 0.
        return ads.get(++index);
    }

    /**
     * Resets the position and shuffles the advertisements.
     */
    public final void reshuffle() {
        index = -1;
        Collections.shuffle(ads);
    }
}
