/*
 * Wraps a single remote feed page in a one-item Observable of FeedResponse with no radio show, for
 * use with flatMap. The raw apply casts its input, so anything but a FeedInfo throws
 * ClassCastException.
 */
package app.dravano.mobile.config.feed;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import ma.dravano.model.FeedInfo;

final class FeedResponseMapper<T, R> implements Function {
    public static final FeedResponseMapper INSTANCE = new FeedResponseMapper();

    FeedResponseMapper() {
    }

    public final Observable<FeedResponse> toFeedResponse(FeedInfo feed) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(feed, "feed");
        return Observable.just(new FeedResponse(feed, null));
    }

    @Override
    public Object apply(Object feedInfo) {
        return toFeedResponse((FeedInfo) feedInfo);
    }
}
