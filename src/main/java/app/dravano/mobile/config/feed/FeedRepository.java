/*
 * Loads feed pages as Observables of FeedResponse. The first page merges a cached offline feed
 * with the remote one and pairs each result with the current radio show. Later pages come only
 * from the remote service and carry no show.
 */
package app.dravano.mobile.config.feed;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.FeedInfo;
import ma.dravano.player.shows.ShowRepository;
import ma.dravano.rest.LuxeServices;

public final class FeedRepository {

    private final LuxeServices luxeServices;
    private final LuxeServices offlineService;
    private final ShowRepository showRepository;

    public FeedRepository(LuxeServices luxeServices, LuxeServices offlineService,
            ShowRepository showRepository) {
        Intrinsics.checkParameterIsNotNull(luxeServices, "luxeServices");
        Intrinsics.checkParameterIsNotNull(offlineService, "offlineService");
        Intrinsics.checkParameterIsNotNull(showRepository, "showRepository");
        this.luxeServices = luxeServices;
        this.offlineService = offlineService;
        this.showRepository = showRepository;
    }

    // offline feed merged with the remote one; offline errors yield an empty source
    private io.reactivex.Observable<FeedInfo> mergeFeedInfo(int skip) {
        // Both sources fetch 10 items from the same offset. merge passes items on as they arrive,
        // so the cached page may be followed by the fresh one, and a remote error still ends the
        // stream.
        io.reactivex.Observable observable = io.reactivex.Observable.merge(
                this.offlineService.getFeeds(skip, 10).onErrorResumeNext(ErrorToEmptyFeed.INSTANCE),
                this.luxeServices.getFeeds(skip, 10));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.merge(cache, \u2026edInfo(skip, FEED_COUNT))");
        return observable;
    }

    public final io.reactivex.Observable<FeedResponse> getFeed(int skip) {
        io.reactivex.Observable observable;
        if (skip == 0) {
            // combineLatest emits only after the show stream and the feed have each emitted once,
            // then again whenever either one updates. Example: getFeed(0) yields pairs with a
            // show, while getFeed(10) yields a FeedResponse with a null show.
            observable =
                    io.reactivex.Observable.combineLatest(this.showRepository.observeCurrentOrBackup(),
                            mergeFeedInfo(skip), FeedResponseCombiner.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.combineLatest\u2026e(feedInfo, radioShow) })");
        } else {
            observable = this.luxeServices.getFeeds(skip, 10).flatMap(FeedResponseMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(observable, "luxeServices.getFeedInfo\u2026edResponse(feed, null)) }");
        }
        return observable;
    }
}
