/*
 * Merges the latest radio show and feed page into a FeedResponse for combineLatest. The parameters
 * follow the source order there, show first, and both must be non-null or the Kotlin checks throw.
 */
package app.dravano.mobile.config.feed;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.FeedInfo;
import ma.dravano.model.RadioShow;

final class FeedResponseCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction<RadioShow, FeedInfo, FeedResponse> {
    public static final FeedResponseCombiner INSTANCE = new FeedResponseCombiner();

    FeedResponseCombiner() {
    }

    @Override
    public final FeedResponse apply(RadioShow radioShow, FeedInfo feedInfo) {
        Intrinsics.checkParameterIsNotNull(radioShow, "radioShow");
        Intrinsics.checkParameterIsNotNull(feedInfo, "feedInfo");
        return new FeedResponse(feedInfo, radioShow);
    }
}
