/*
 * Turns any error into an empty Observable, so a failing source given to onErrorResumeNext
 * completes with no items instead of failing. One shared, stateless instance is used.
 */
package app.dravano.mobile.config.feed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import ma.dravano.model.FeedInfo;

final class ErrorToEmptyFeed<T, R> implements Function<Throwable, ObservableSource<? extends FeedInfo>> {
    public static final ErrorToEmptyFeed INSTANCE = new ErrorToEmptyFeed();

    ErrorToEmptyFeed() {
    }

    @Override
    public final Observable<FeedInfo> apply(Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(error, "<anonymous parameter 0>");
        return Observable.empty();
    }
}
