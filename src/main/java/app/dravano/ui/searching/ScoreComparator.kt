/*
 * Orders SearchSection values by descending total; both arguments are cast, so other types throw.
 */
package app.dravano.ui.searching

import java.util.Comparator

class ScoreComparator<T> : Comparator<T> {
    override fun compare(t1: T, t2: T): Int {
        return compareValues((t2 as SearchSection).total, (t1 as SearchSection).total)
    }
}
