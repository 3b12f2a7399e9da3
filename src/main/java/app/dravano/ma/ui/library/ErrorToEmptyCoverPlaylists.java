/*
 * Error fallback for cover-playlist streams: given to onErrorResumeNext, it ignores the throwable
 * and returns an empty Observable, so the failing source completes without emitting instead of
 * erroring.
 */
package app.dravano.ma.ui.library;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import ma.dravano.model.covers.CoverPlaylist;

final class ErrorToEmptyCoverPlaylists<T, R> implements Function<Throwable, ObservableSource<? extends List<? extends CoverPlaylist>>> {

    public static final ErrorToEmptyCoverPlaylists INSTANCE = new ErrorToEmptyCoverPlaylists();

    @Override
    public final Observable<List<CoverPlaylist>> apply(Throwable throwable) {
        return Observable.empty();
    }
}
