/*
 * Serves as an Rx error fallback: whatever Throwable arrives, apply returns an empty Observable,
 * so the stream completes with no track list and the error is never passed on.
 */
package app.dravano.ma.ui.userplaylist.detail;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import ma.dravano.model.Track;

final class EmptyErrorFunction<T, R> implements Function<Throwable, ObservableSource<? extends List<? extends Track>>> {
    public static final EmptyErrorFunction INSTANCE = new EmptyErrorFunction<>();

    @Override
    public final Observable<List<Track>> apply(Throwable it) {
        return Observable.empty();
    }

    EmptyErrorFunction() {

    }
}
