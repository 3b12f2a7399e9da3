package app.dravano.mobile.config.feed;

import k.t.c.i_2;

import ma.dravano.model.FeedInfo;
import ma.dravano.model.RadioShow;

/**
 * Pairs the latest show with the latest feed; a new emission from either side yields a new
 * response.
 */
final class FeedResponseCombiner<T1, T2, R> implements i.b.v.b<RadioShow, FeedInfo, FeedResponse> {
    public static final FeedResponseCombiner INSTANCE = new FeedResponseCombiner();

    FeedResponseCombiner() {
    }

    @Override
    public final FeedResponse a(RadioShow radioShow, FeedInfo feedInfo) {
        i_2.b(radioShow, "radioShow");
        i_2.b(feedInfo, "feedInfo");
        return new FeedResponse(feedInfo, radioShow);
    }
}
