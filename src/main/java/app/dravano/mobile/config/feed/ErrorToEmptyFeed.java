package app.dravano.mobile.config.feed;

import i.b.i_2;
import i.b.l_2;
import i.b.v.e_2;

import ma.dravano.model.FeedInfo;

/**
 * Swallows any offline error and returns an empty source, so the merge is driven by the remote
 * feed alone.
 */
final class ErrorToEmptyFeed<T, R> implements e_2<Throwable, l_2<? extends FeedInfo>> {
    public static final ErrorToEmptyFeed INSTANCE = new ErrorToEmptyFeed();

    ErrorToEmptyFeed() {
    }

    @Override
    public final i_2<FeedInfo> a(Throwable error) {
        k.t.c.i_2.b(error, "<anonymous parameter 0>");
        return i_2.i();
    }
}
