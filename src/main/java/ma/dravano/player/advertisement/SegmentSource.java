/*
 * Value object naming one segment target, a segment name plus an optional item id, which
 * buildQueue compares against each ad segment's type and item ids. Its equals and hashCode make it
 * usable inside AdvertisementSource cache keys.
 */
package ma.dravano.player.advertisement;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class SegmentSource {
    private final String segment;
    private final Integer segmentItemId;

    public SegmentSource(String segment, Integer segmentItemId) {
        this.segment = segment;
        this.segmentItemId = segmentItemId;
    }

    // Default-argument form: bit 2 of the mask makes segmentItemId default to 0.
    public SegmentSource(String segment, Integer segmentItemId, int mask, DefaultConstructorMarker marker) {
        // For example, new SegmentSource("feeds", null, 2, null) stores item id 0, while mask 0
        // keeps the given id, null included.
        this(segment, (mask & 2) != 0 ? Integer.valueOf(0) : segmentItemId);
    }

    public final String getSegment() {
        return this.segment;
    }

    public final Integer getSegmentItemId() {
        return this.segmentItemId;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof SegmentSource) && Objects.equals(this.segment, ((SegmentSource) obj).segment) && Objects.equals(this.segmentItemId, ((SegmentSource) obj).segmentItemId));
    }

    @Override
    public int hashCode() {
        String segment = this.segment;
        int itemHash = 0;
        // Segment hash times 31 plus the item id hash, with null fields counting as 0, consistent
        // with equals.
        int hashCode = (segment != null ? segment.hashCode() : 0) * 31;
        Integer segmentItemId = this.segmentItemId;
        if (segmentItemId != null) {
            itemHash = segmentItemId.hashCode();
        }
        return hashCode + itemHash;
    }

    @Override
    public String toString() {
        return "SegmentSource(segment=" + this.segment + ", segmentItemId=" + this.segmentItemId + ")";
    }
}
