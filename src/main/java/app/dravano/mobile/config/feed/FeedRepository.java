package app.dravano.mobile.config.feed;

import k.t.c.i_2;

import ma.dravano.model.FeedInfo;
import ma.dravano.player.shows.ShowRepository;
import ma.dravano.rest.LuxeServices;

/**
 * Loads feed pages of 10 items; only the first page combines offline data and the current show.
 */
public final class FeedRepository {

    private final LuxeServices luxeServices;
    private final LuxeServices offlineService;
    private final ShowRepository showRepository;

    public FeedRepository(LuxeServices luxeServices, LuxeServices offlineService,
            ShowRepository showRepository) {
        i_2.b(luxeServices, "luxeServices");
        i_2.b(offlineService, "offlineService");
        i_2.b(showRepository, "showRepository");
        this.luxeServices = luxeServices;
        this.offlineService = offlineService;
        this.showRepository = showRepository;
    }

    // offline feed merged with the remote one; offline errors yield an empty source
    private i.b.i_2<FeedInfo> mergeFeedInfo(int skip) {
        // Both sources are merged, so the first page may emit twice: once from offline and once
        // from remote.
        i.b.i_2 observable = i.b.i_2.a(
                this.offlineService.getFeeds(skip, 10).c(ErrorToEmptyFeed.INSTANCE),
                this.luxeServices.getFeeds(skip, 10));
        i_2.a(observable, "Observable.merge(cache, \u2026edInfo(skip, FEED_COUNT))");
        return observable;
    }

    public final i.b.i_2<FeedResponse> getFeed(int skip) {
        i.b.i_2 observable;
        // The first page is keyed by skip 0; later pages come from the remote service only and
        // carry a null show.
        if (skip == 0) {
            observable =
                    i.b.i_2.a(this.showRepository.observeCurrentOrBackup(),
                            mergeFeedInfo(skip), FeedResponseCombiner.INSTANCE);
            i_2.a(observable, "Observable.combineLatest\u2026e(feedInfo, radioShow) })");
        } else {
            observable = this.luxeServices.getFeeds(skip, 10).a(FeedResponseMapper.INSTANCE);
            i_2.a(observable, "luxeServices.getFeedInfo\u2026edResponse(feed, null)) }");
        }
        return observable;
    }
}
