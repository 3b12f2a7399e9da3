/*
 * Converts a TrackDownloadInfo to and from a Parcel through the Parceler runtime. It works on its
 * own and also as the nested download info of Track$$Parcelable, which passes its
 * IdentityCollection through. Each instance is written as a registry key followed by download
 * state, track type, track id, URL, id and title in a fixed order, and is read back in that same
 * order. A key seen earlier in the pass stands for the instance already built.
 */
package ma.dravano.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for {@link TrackDownloadInfo}.
 */
public class TrackDownloadInfo$$Parcelable
    implements Parcelable, ParcelWrapper<TrackDownloadInfo>
{

    private TrackDownloadInfo trackDownloadInfo$$0;

    public TrackDownloadInfo$$Parcelable(TrackDownloadInfo trackDownloadInfo$$2) {
        trackDownloadInfo$$0 = trackDownloadInfo$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(trackDownloadInfo$$0, parcel$$0, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TrackDownloadInfo getParcel() {
        return trackDownloadInfo$$0;
    }

    public static final Parcelable.Creator<TrackDownloadInfo$$Parcelable> CREATOR = new Parcelable.Creator<TrackDownloadInfo$$Parcelable>() {


        @Override
        public TrackDownloadInfo$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new TrackDownloadInfo$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public TrackDownloadInfo$$Parcelable[] newArray(int size) {
            return new TrackDownloadInfo$$Parcelable[size];
        }
    }
    ;

    /**
     * A known key returns the existing instance; a key still reserved means the object is
     * mid-construction, and the read throws.
     */
    public static TrackDownloadInfo read(Parcel parcel$$0, IdentityCollection registry$$0) {
        int int$$0 = parcel$$0 .readInt();
        if (registry$$0 .containsKey(int$$0)) {
            if (registry$$0 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return registry$$0 .get(int$$0);
        } else {
            // The empty instance is registered before its fields are read, then again under the
            // parcel key once complete.
            int int$$1 = registry$$0 .reserve();
            TrackDownloadInfo trackDownloadInfo$$1 = new TrackDownloadInfo();
            registry$$0 .put(int$$1, trackDownloadInfo$$1);
            // Each read replaces the field default, so a null URL written by write comes back null
            // rather than empty.
            trackDownloadInfo$$1 .downloadState = parcel$$0 .readInt();
            trackDownloadInfo$$1 .trackType = parcel$$0 .readInt();
            trackDownloadInfo$$1 .trackId = parcel$$0 .readInt();
            trackDownloadInfo$$1 .downloadUrl = parcel$$0 .readString();
            trackDownloadInfo$$1 .id = parcel$$0 .readInt();
            trackDownloadInfo$$1 .trackTitle = parcel$$0 .readString();
            registry$$0 .put(int$$0, trackDownloadInfo$$1);
            return trackDownloadInfo$$1;
        }
    }

    /**
     * Writes only the key when this instance was already written in the pass; otherwise it writes
     * a new key and all six fields in read's order.
     */
    public static void write(TrackDownloadInfo trackDownloadInfo$$2, Parcel parcel$$1, int flags, IdentityCollection registry$$1) {
        int int$$2 = registry$$1 .getKey(trackDownloadInfo$$2);
        if (int$$2 != -1) {
            parcel$$1 .writeInt(int$$2);
        } else {
            parcel$$1 .writeInt(registry$$1 .put(trackDownloadInfo$$2));
            parcel$$1 .writeInt(trackDownloadInfo$$2 .downloadState);
            parcel$$1 .writeInt(trackDownloadInfo$$2 .trackType);
            parcel$$1 .writeInt(trackDownloadInfo$$2 .trackId);
            parcel$$1 .writeString(trackDownloadInfo$$2 .downloadUrl);
            parcel$$1 .writeInt(trackDownloadInfo$$2 .id);
            parcel$$1 .writeString(trackDownloadInfo$$2 .trackTitle);
        }
    }

}
