/*
 * Wraps an analytics payload of any type with a unique id and a numeric category taken from the
 * constants below.
 */
package ma.dravano.model.analytics;

public class Analytics<T> implements IAnalytics {
    public static final int TRACK_PLAY_ANALYTICS = 2;
    public static final int PLAYER_ANALYTICS = 3;
    public static final int ADVERTISEMENT_ANALYTICS = 1;
    public static final int SEARCH_PLAY_ANALYTICS = 4;
    private String unique_id;
    private int type;
    private T data;

    public Analytics(String uniqueId, int type, T data) {
        this.type = type;
        this.data = data;
        unique_id = uniqueId;
    }

    /**
     * Equality and hashing use only unique_id, so two wrappers with the same id count as one in
     * sets and maps whatever their type or data; a null id throws here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Analytics)) return false;

        Analytics analytics = (Analytics) o;

        return unique_id.equals(analytics.unique_id);
    }

    @Override
    public int hashCode() {
        return unique_id.hashCode();
    }
}
