/*
 * Describes what a notification points at: a type code and a target id. Each is... predicate
 * compares the type with one code from 0 to 5, so a type outside that range matches none of them.
 * A package-private no-argument constructor lets the parcel reader create an instance and fill its
 * fields afterwards.
 */
package ma.dravano.model;

public class NotificationLinkInfo {

    /**
     * Type codes tested by the is... predicates; notification_type is compared against them by
     * value.
     */
    private static int NOTIFICATION_NORMAL = 0;
    private static int NOTIFICATION_PODCAST_SHOW = 1;
    private static int NOTIFICATION_PODCAST_TRACK = 2;
    private static int NOTIFICATION_COVERS_PLAYLIST = 3;
    private static int NOTIFICATION_COVERS_TRACK = 4;
    private static int NOTIFICATION_PODCAST_VIDEO = 5;

    /**
     * Target id; its kind is selected by notification_type.
     */
    private int deep_link_id;
    private int notification_type;

    /**
     * Used by NotificationLinkInfo$$Parcelable.read, which sets both fields by name right after
     * construction.
     */
    NotificationLinkInfo() {

    }

    public NotificationLinkInfo(int notification_type, int deep_link_id) {

        this.notification_type = notification_type;
        this.deep_link_id = deep_link_id;
    }

    public int getDeepLinkId() {
        return this.deep_link_id;
    }

    public int getNotificationType() {
        return this.notification_type;
    }

    public boolean isForCoverPlaylist() {

        return this.notification_type == NOTIFICATION_COVERS_PLAYLIST;
    }

    public boolean isForCoverTrack() {

        return this.notification_type == NOTIFICATION_COVERS_TRACK;
    }

    public boolean isForPodcastShow() {

        return this.notification_type == NOTIFICATION_PODCAST_SHOW;
    }

    public boolean isForPodcastTrack() {

        return this.notification_type == NOTIFICATION_PODCAST_TRACK;
    }

    public boolean isForPodcastVideo() {

        return this.notification_type == NOTIFICATION_PODCAST_VIDEO;
    }

    public boolean isNormalNotification() {

        return this.notification_type == NOTIFICATION_NORMAL;
    }

    public void setDeep_link_id(int deep_link_id) {
        this.deep_link_id = deep_link_id;
    }

    public void setNotification_type(int notification_type) {
        this.notification_type = notification_type;
    }
}
