/*
 * Error fallback used with onErrorResumeNext on the offline kind 2 favourites stream: any
 * throwable is dropped and replaced by an empty Observable, which completes at once with no list.
 */
package app.dravano.ma.ui.library;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import ma.dravano.model.Track;

final class ErrorToEmptyFavouriteTracks<T, R> implements Function<Throwable, ObservableSource<? extends List<? extends Track>>> {

    public static final ErrorToEmptyFavouriteTracks INSTANCE = new ErrorToEmptyFavouriteTracks<>();

    @Override
    public final Observable<List<Track>> apply(Throwable throwable) {
        return Observable.empty();
    }
}
