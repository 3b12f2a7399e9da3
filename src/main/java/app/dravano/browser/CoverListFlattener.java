/*
 * Turns a list of cover playlists into a stream of its single elements, so a flatMap step can
 * filter and map each playlist on its own.
 */
package app.dravano.browser;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import ma.dravano.model.covers.CoverPlaylist;

final class CoverListFlattener<T, R> implements Function {
    public static final CoverListFlattener INSTANCE;

    public final Observable<CoverPlaylist> flattenCovers(List<? extends CoverPlaylist> it) {
        // An empty list gives an Observable that completes with no items, so the later toList step
        // yields an empty list.
        return Observable.fromIterable(it);
    }

    @Override
    public Object apply(Object o) {
        return flattenCovers((List) o);
    }

    CoverListFlattener() {
    }

    static {
        CoverListFlattener instance = new CoverListFlattener();
        INSTANCE = instance;
    }
}
