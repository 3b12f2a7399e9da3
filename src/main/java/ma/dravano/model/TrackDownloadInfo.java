/*
 * Describes the download of one track: which track and type, the URL, a title and an integer
 * state. The is... methods test that state against the fixed codes 0, 2, 3, 4 and 5.
 */
package ma.dravano.model;

public class TrackDownloadInfo {

    public int trackId, trackType, id;

    // -1 until a download state has been assigned
    public int downloadState = -1;

    public String downloadUrl = "", trackTitle;

    public TrackDownloadInfo() { }

    public TrackDownloadInfo(int trackId, int trackType, String url, String trackTitle) {
        this.trackId = trackId;
        this.trackType = trackType;
        this.downloadUrl = url;
        this.trackTitle = trackTitle;
        // id comes from hashCode and so depends only on trackId and trackType: trackId 7 and type
        // 2 give (7*31+2)*31 = 6789.
        this.id = hashCode();
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public boolean isDownloadCancel() {
        return downloadState == 5;
    }

    public boolean isDownloadFailed() {
        return downloadState == 4;
    }

    public boolean isDownloaded() {
        return downloadState == 3;
    }

    public boolean isDownloading() {
        return downloadState == 2;
    }

    public boolean isPending() {
        return downloadState == 0;
    }

    public void setUrl(String url) {
        this.downloadUrl = url;
    }

    /**
     * Compares against Track.COVER_TRACK, so trackType uses Track's type codes.
     */
    public boolean isCoverTrackInfo() {
        return trackType == Track.COVER_TRACK;
    }

    public String getUrl() {
        return downloadUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TrackDownloadInfo.class != o.getClass()) return false;

        TrackDownloadInfo that = (TrackDownloadInfo) o;

        if (id != that.id) return false;
        if (trackId != that.trackId) return false;
        // Equal objects must also share downloadUrl, which hashCode ignores, so objects with equal
        // hash codes can still differ.
        if (!downloadUrl.equals(that.downloadUrl)) return false;
        return trackType == that.trackType;

    }

    @Override
    public int hashCode() {
        int result = trackId;
        result = 31 * result + trackType;
        result = 31 * result + 0;
        return result;
    }


}
