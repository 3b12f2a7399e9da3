/*
 * Converts a Track to and from an Android Parcel through the Parceler runtime. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand off to the static write and read. Those
 * two methods encode every field in one fixed order and pass the author, album and download info
 * to their own wrappers with the same registry. Because the registry maps objects to integer keys,
 * an instance met twice in one pass is written once and after that only referenced by its key.
 */
package ma.dravano.model;

import android.os.Parcel;
import android.os.Parcelable;

import ma.dravano.model.covers.Album$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for {@link Track}.
 */
public class Track$$Parcelable
    implements Parcelable, ParcelWrapper<Track>
{

    /**
     * The wrapped track, returned unchanged by getParcel.
     */
    private Track track$$0;

    public Track$$Parcelable(Track track$$2) {
        track$$0 = track$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(track$$0, parcel$$0, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public Track getParcel() {
        return track$$0;
    }

    /**
     * Android looks up this field by name to rebuild the wrapper; each createFromParcel call uses
     * a new registry, so keys never carry over between parcels.
     */
    public static final Parcelable.Creator<Track$$Parcelable> CREATOR = new Parcelable.Creator<Track$$Parcelable>() {


        @Override
        public Track$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Track$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Track$$Parcelable[] newArray(int size) {
            return new Track$$Parcelable[size];
        }
    }
    ;

    /**
     * Reads a key first; a key already in the registry returns the existing instance instead of
     * reading fields again, which restores the shared references that write emitted as bare keys.
     */
    public static Track read(Parcel parcel$$0, IdentityCollection registry$$0) {
        int int$$0 = parcel$$0 .readInt();
        if (registry$$0 .containsKey(int$$0)) {
            // A key still marked reserved belongs to an object that is only partly built, so
            // meeting it again counts as an instance loop and aborts.
            if (registry$$0 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return registry$$0 .get(int$$0);
        } else {
            // The empty Track is registered before its fields are read, so nested reads that share
            // this registry can see it.
            int int$$1 = registry$$0 .reserve();
            Track track$$1 = new Track();
            registry$$0 .put(int$$1, track$$1);
            // Fields are read in exactly the order write emits them; changing one side without the
            // other shifts every later value.
            track$$1 .sub_title = parcel$$0 .readString();
            track$$1 .showName = parcel$$0 .readString();
            track$$1 .show_id = parcel$$0 .readInt();
            track$$1 .image_url = parcel$$0 .readString();
            // Nested objects go through their own wrappers with the same registry, so an author
            // shared by several tracks comes back as one instance.
            track$$1 .author = Track$Author$$Parcelable.read(parcel$$0, registry$$0);
            track$$1 .album = Album$$Parcelable.read(parcel$$0, registry$$0);
            track$$1 .featured_artists = parcel$$0 .readString();
            track$$1 .loudness = parcel$$0 .readFloat();
            track$$1 .description = parcel$$0 .readString();
            track$$1 .type = parcel$$0 .readInt();
            track$$1 .genre_id = parcel$$0 .readInt();
            track$$1 .video_type = parcel$$0 .readInt();
            // Booleans travel as ints: 1 means true and any other value means false.
            track$$1 .isTrending = (parcel$$0 .readInt() == 1);
            track$$1 .video_url = parcel$$0 .readString();
            track$$1 .release_date = parcel$$0 .readLong();
            track$$1 .media_type = parcel$$0 .readInt();
            track$$1 .name = parcel$$0 .readString();
            track$$1 .id = parcel$$0 .readInt();
            track$$1 .time = parcel$$0 .readFloat();
            track$$1 .trackDownloadInfo = TrackDownloadInfo$$Parcelable.read(parcel$$0, registry$$0);
            track$$1 .isFavourite = (parcel$$0 .readInt() == 1);
            track$$1 .track_url = parcel$$0 .readString();
            // Registers the finished track under the key taken from the parcel, which later
            // back-references resolve against.
            registry$$0 .put(int$$0, track$$1);
            return track$$1;
        }
    }

    /**
     * Writes the registry key, then the fields, but the fields only the first time this track is
     * seen in the current pass.
     */
    public static void write(Track track$$2, Parcel parcel$$1, int flags, IdentityCollection registry$$1) {
        // getKey gives -1 for a track not yet written; any other key is emitted alone, and the
        // reader resolves it from its own registry.
        int int$$2 = registry$$1 .getKey(track$$2);
        if (int$$2 != -1) {
            parcel$$1 .writeInt(int$$2);
        } else {
            // put assigns a new key, written before the fields so that read can register the
            // object under it.
            parcel$$1 .writeInt(registry$$1 .put(track$$2));
            parcel$$1 .writeString(track$$2 .sub_title);
            parcel$$1 .writeString(track$$2 .showName);
            parcel$$1 .writeInt(track$$2 .show_id);
            parcel$$1 .writeString(track$$2 .image_url);
            Track$Author$$Parcelable.write(track$$2 .author, parcel$$1, flags, registry$$1);
            Album$$Parcelable.write(track$$2 .album, parcel$$1, flags, registry$$1);
            parcel$$1 .writeString(track$$2 .featured_artists);
            parcel$$1 .writeFloat(track$$2 .loudness);
            parcel$$1 .writeString(track$$2 .description);
            parcel$$1 .writeInt(track$$2 .type);
            parcel$$1 .writeInt(track$$2 .genre_id);
            parcel$$1 .writeInt(track$$2 .video_type);
            parcel$$1 .writeInt(track$$2 .isTrending ? 1 : 0);
            parcel$$1 .writeString(track$$2 .video_url);
            parcel$$1 .writeLong(track$$2 .release_date);
            parcel$$1 .writeInt(track$$2 .media_type);
            parcel$$1 .writeString(track$$2 .name);
            parcel$$1 .writeInt(track$$2 .id);
            parcel$$1 .writeFloat(track$$2 .time);
            TrackDownloadInfo$$Parcelable.write(track$$2 .trackDownloadInfo, parcel$$1, flags, registry$$1);
            parcel$$1 .writeInt(track$$2 .isFavourite ? 1 : 0);
            parcel$$1 .writeString(track$$2 .track_url);
        }
    }

}
