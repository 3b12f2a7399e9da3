/*
 * Value object with final fields pairing an advertisement type code with a list of segment
 * targets. AdvertisementRepository uses it as its cache key, so equals and hashCode decide which
 * requests share a queue.
 */
package ma.dravano.player.advertisement;

import java.util.List;
import java.util.Objects;

final class AdvertisementSource {
    private final int advertisementType;
    private final List<SegmentSource> segmentSources;

    public AdvertisementSource(int advertisementType, List<SegmentSource> segmentSourceList) {
        this.advertisementType = advertisementType;
        this.segmentSources = segmentSourceList;
    }

    public final int getAdvertisementType() {
        return this.advertisementType;
    }

    public final List<SegmentSource> getSegmentSources() {
        return this.segmentSources;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof AdvertisementSource) && this.advertisementType == ((AdvertisementSource) obj).advertisementType && Objects.equals(this.segmentSources, ((AdvertisementSource) obj).segmentSources));
    }

    @Override
    public int hashCode() {
        // Type code times 31 plus the list hash, consistent with equals: an equal type and an
        // equal list in the same order give the same key.
        int result = this.advertisementType * 31;
        List<SegmentSource> list = this.segmentSources;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AdvertisementSource(advertisementType=" + this.advertisementType + ", segmentSourceList=" + this.segmentSources + ")";
    }
}
