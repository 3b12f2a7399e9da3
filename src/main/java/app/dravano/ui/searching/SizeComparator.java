/*
 * Compares two map keys by the sizes of the lists the map holds for them, so sorting keys with it
 * puts the shortest list first.
 */
package app.dravano.ui.searching;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;

// Orders result types by the size of the list stored for each.
public final class SizeComparator<T> implements Comparator<T> {
    final HashMap map;

    public SizeComparator(HashMap hashMap) {
        this.map = hashMap;
    }

    @Override
    public final int compare(T t, T t2) {
        // Keys must be Integer or this cast throws. A key with no list counts as null, and
        // compareValues ranks null before any size.
        List list = (List) this.map.get((Integer) t);
        Integer secondSize = null;
        Integer firstSize = list != null ? Integer.valueOf(list.size()) : null;
        List list2 = (List) this.map.get((Integer) t2);
        if (list2 != null) {
            secondSize = Integer.valueOf(list2.size());
        }
        return ComparisonsKt.compareValues(firstSize, secondSize);
    }
}
