/*
 * Mutable value describing where a track play came from: a UI source type and id plus a play
 * source type and id, coded by the constants in TrackPlayAnalyticsKt. TrackPlayAnalytics copies
 * all four at construction. Because equals and hashCode read fields that the setters change in
 * place, an instance stored in a hash set or used as a map key must not be modified while stored.
 */
package ma.dravano.model.analytics;

public final class TrackPlaySource {

    private int uiSourceType;

    private int uiSourceId;

    private int playSourceType;

    private int playSourceId;

    public TrackPlaySource(int uiSourceType, int uiSourceId, int playSourceType, int playSourceId) {
        this.uiSourceType = uiSourceType;
        this.uiSourceId = uiSourceId;
        this.playSourceType = playSourceType;
        this.playSourceId = playSourceId;
    }

    // Equality is decided by all four source fields
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackPlaySource)) {
            return false;
        }
        TrackPlaySource that = (TrackPlaySource) other;
        return uiSourceType == that.uiSourceType && uiSourceId == that.uiSourceId
                && playSourceType == that.playSourceType && playSourceId == that.playSourceId;
    }

    public final int getPlaySourceId() {
        return playSourceId;
    }

    public final int getPlaySourceType() {
        return playSourceType;
    }

    public final int getUiSourceId() {
        return uiSourceId;
    }

    public final int getUiSourceType() {
        return uiSourceType;
    }

    @Override
    public int hashCode() {
        // Not the usual multiply-by-31 chain: the play fields are simply added, so (1,2,3,4) and
        // (1,2,4,3) both give (1+31+2)*31+3+4 = 1061; such collisions are permitted because equals
        // still tells the objects apart.
        return (uiSourceType + 31 + uiSourceId) * 31 + playSourceType + playSourceId;
    }

    public final void setPlaySourceId(int playSourceId) {
        this.playSourceId = playSourceId;
    }

    public final void setPlaySourceType(int playSourceType) {
        this.playSourceType = playSourceType;
    }

    public final void setUiSourceId(int uiSourceId) {
        this.uiSourceId = uiSourceId;
    }

    public final void setUiSourceType(int uiSourceType) {
        this.uiSourceType = uiSourceType;
    }
}
