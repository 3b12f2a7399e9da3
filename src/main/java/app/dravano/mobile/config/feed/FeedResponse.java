/*
 * Pairs one page of feed data with an optional radio show. feedInfo must be non-null, while
 * radioShow is null for pages past the first.
 */
package app.dravano.mobile.config.feed;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.FeedInfo;
import ma.dravano.model.RadioShow;

public final class FeedResponse {
    private final FeedInfo feedInfo;
    private final RadioShow radioShow;

    public FeedResponse(FeedInfo feedInfo, RadioShow radioShow) {
        Intrinsics.checkParameterIsNotNull(feedInfo, "feedInfo");
        this.feedInfo = feedInfo;
        this.radioShow = radioShow;
    }

    public final FeedInfo getFeedInfo() {
        return this.feedInfo;
    }

    public final RadioShow getRadioShow() {
        return this.radioShow;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when it is the same instance, or another FeedResponse whose fields match by
        // null-safe equals.
        if (this != obj) {
            if (obj instanceof FeedResponse) {
                FeedResponse feedResponse = (FeedResponse) obj;
                if (!Intrinsics.areEqual(this.feedInfo, feedResponse.feedInfo) || !Intrinsics.areEqual(this.radioShow, feedResponse.radioShow)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a feedInfo hash of 2 and no show give 2 * 31 + 0 = 62; the int arithmetic wraps
        // on overflow.
        FeedInfo feedInfo = this.feedInfo;
        int radioShowHash = 0;
        int hashCode = (feedInfo != null ? feedInfo.hashCode() : 0) * 31;
        RadioShow radioShow = this.radioShow;
        if (radioShow != null) {
            radioShowHash = radioShow.hashCode();
        }
        return hashCode + radioShowHash;
    }

    @Override
    public String toString() {
        // Prints null for a missing show.
        return "FeedResponse(feedInfo=" + this.feedInfo + ", radioShow=" + this.radioShow + ")";
    }
}
