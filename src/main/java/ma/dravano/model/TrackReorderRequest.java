/*
 * Carries a type code and an id array, both fixed by the constructor, with no accessors.
 */
package ma.dravano.model;

public class TrackReorderRequest {

    int type;

    int[] favourite_ids;

    public TrackReorderRequest(int type, int[] favourite_ids) {
        this.type = type;
        this.favourite_ids = favourite_ids;
    }
}
