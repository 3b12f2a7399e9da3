package app.dravano.mobile.config.feed;

import i.b.i_2;
import i.b.v.e_2;

import ma.dravano.model.FeedInfo;

/**
 * Wraps a remote feed page in a single-item source with no radio show attached.
 */
final class FeedResponseMapper<T, R> implements e_2 {
    public static final FeedResponseMapper INSTANCE = new FeedResponseMapper();

    FeedResponseMapper() {
    }

    public final i_2<FeedResponse> toFeedResponse(FeedInfo feed) {
        k.t.c.i_2.b(feed, "feed");
        return i_2.a(new FeedResponse(feed, null));
    }

    @Override
    public Object a(Object feedInfo) {
        return toFeedResponse((FeedInfo) feedInfo);
    }
}
