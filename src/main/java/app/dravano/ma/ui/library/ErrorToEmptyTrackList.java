/*
 * Swaps any error on the offline kind 1 favourites stream for an empty Observable, so that source
 * just completes and the merged load relies on its online source.
 */
package app.dravano.ma.ui.library;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import ma.dravano.model.Track;

final class ErrorToEmptyTrackList<T, R> implements Function<Throwable, ObservableSource<? extends List<? extends Track>>> {

    public static final ErrorToEmptyTrackList INSTANCE = new ErrorToEmptyTrackList();

    @Override
    public final Observable<List<Track>> apply(Throwable throwable) {
        return Observable.empty();
    }
}
