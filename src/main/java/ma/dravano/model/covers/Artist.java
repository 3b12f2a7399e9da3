package ma.dravano.model.covers;

/**
 * Album artist filled in by field access, including from Artist$$Parcelable.
 */
public class Artist {

    /**
     * Package-private so Artist$$Parcelable can read and set it directly.
     */
    int id;

    String name;

    String image_url;

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }
}
