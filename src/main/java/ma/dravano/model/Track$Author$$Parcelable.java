/*
 * Converts a Track.Author to and from a Parcel with the Parceler runtime. It works on its own
 * through CREATOR and writeToParcel, or nested inside Track$$Parcelable's read and write, which
 * pass in their shared IdentityCollection. Image URL, name, description and id are written and
 * read in one fixed order after a registry key, so an author shared by several tracks is written
 * once.
 */
package ma.dravano.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for {@link Track.Author}.
 */
public class Track$Author$$Parcelable
    implements Parcelable, ParcelWrapper<Track.Author>
{

    private Track.Author author$$0;

    public Track$Author$$Parcelable(Track.Author author$$2) {
        author$$0 = author$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(author$$0, parcel$$0, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Track.Author getParcel() {
        return author$$0;
    }

    public static final Parcelable.Creator<Track$Author$$Parcelable> CREATOR = new Parcelable.Creator<Track$Author$$Parcelable>() {


        @Override
        public Track$Author$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Track$Author$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Track$Author$$Parcelable[] newArray(int size) {
            return new Track$Author$$Parcelable[size];
        }
    }
    ;

    /**
     * Returns the already built author when the key is known; a key that is still reserved signals
     * a loop and throws.
     */
    public static Track.Author read(Parcel parcel$$0, IdentityCollection registry$$0) {
        int int$$0 = parcel$$0 .readInt();
        if (registry$$0 .containsKey(int$$0)) {
            if (registry$$0 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return registry$$0 .get(int$$0);
        } else {
            // Reserves a slot and registers the empty author before reading its fields, then
            // stores it again under the parcel key once filled.
            int int$$1 = registry$$0 .reserve();
            Track.Author author$$1 = new Track.Author();
            registry$$0 .put(int$$1, author$$1);
            // Must stay in step with write: image_url, name, description, id.
            author$$1 .image_url = parcel$$0 .readString();
            author$$1 .name = parcel$$0 .readString();
            author$$1 .description = parcel$$0 .readString();
            author$$1 .id = parcel$$0 .readInt();
            registry$$0 .put(int$$0, author$$1);
            return author$$1;
        }
    }

    /**
     * Emits only the key when this author was already written in the pass; otherwise it emits a
     * new key and all four fields.
     */
    public static void write(Track.Author author$$2, Parcel parcel$$1, int flags, IdentityCollection registry$$1) {
        int int$$2 = registry$$1 .getKey(author$$2);
        if (int$$2 != -1) {
            parcel$$1 .writeInt(int$$2);
        } else {
            parcel$$1 .writeInt(registry$$1 .put(author$$2));
            parcel$$1 .writeString(author$$2 .image_url);
            parcel$$1 .writeString(author$$2 .name);
            parcel$$1 .writeString(author$$2 .description);
            parcel$$1 .writeInt(author$$2 .id);
        }
    }

}
