/*
 * Integer code tables for the uiSourceType and playSourceType fields of TrackPlaySource, which are
 * plain ints that nothing checks against these values. The two tables overlap in value, so a code
 * has meaning only together with the field it sits in.
 */
package ma.dravano.model.analytics;

public final class TrackPlayAnalyticsKt {
    /**
     * UI source codes run 1 to 11; codes 5 to 8 (share, search, notification, similar track) have
     * the same numbers as their namesakes in the play table.
     */
    public static final int UI_SOURCE_TYPE_FEED = 1;
    public static final int UI_SOURCE_TYPE_COVER_COLLECTIONS = 2;
    public static final int UI_SOURCE_TYPE_LIBRARY = 3;
    public static final int UI_SOURCE_TYPE_PODCAST_CATEGORIES = 4;
    public static final int UI_SOURCE_TYPE_SHARE = 5;
    public static final int UI_SOURCE_TYPE_SEARCH = 6;
    public static final int UI_SOURCE_TYPE_NOTIFICATION = 7;
    public static final int UI_SOURCE_TYPE_COVERS_SIMILAR_TRACK = 8;
    public static final int UI_SOURCE_TYPE_PODCAST_FEATURED = 9;
    public static final int UI_SOURCE_TYPE_AUTO_PODCAST = 10;
    public static final int UI_SOURCE_TYPE_AUTO_COVERS = 11;

    /**
     * Play source codes run 1 to 13; PODCAST_FEATURED is 9 on the UI side but 10 here, so
     * converting between the two tables by copying the number does not give the matching name.
     */
    public static final int PLAY_SOURCE_TYPE_COVERS_ALBUMS = 1;
    public static final int PLAY_SOURCE_TYPE_COVERS_PLAYLISTS = 2;
    public static final int PLAY_SOURCE_TYPE_COVERS_USERS_PLAYLISTS = 3;
    public static final int PLAY_SOURCE_TYPE_SAVED = 4;
    public static final int PLAY_SOURCE_TYPE_SHARE = 5;
    public static final int PLAY_SOURCE_TYPE_SEARCH = 6;
    public static final int PLAY_SOURCE_TYPE_NOTIFICATION = 7;
    public static final int PLAY_SOURCE_TYPE_COVERS_SIMILAR_TRACK = 8;
    public static final int PLAY_SOURCE_TYPE_PODCAST_SHOW = 9;
    public static final int PLAY_SOURCE_TYPE_PODCAST_FEATURED = 10;
    public static final int PLAY_SOURCE_TYPE_DISCOVERY = 11;
    public static final int PLAY_SOURCE_TYPE_DAILY_MIX = 12;
    public static final int PLAY_SOURCE_TYPE_RECENTLY_PLAYED = 13;
}
