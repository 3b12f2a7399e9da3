package ma.dravano.model.covers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Artist. write and read must handle exactly the same fields in exactly the
 * same order.
 */
public class Artist$$Parcelable implements Parcelable, ParcelWrapper<Artist> {

	private Artist artist$$0;

	public static final Creator<Artist$$Parcelable> CREATOR
            = new Creator<Artist$$Parcelable>() {

		@Override
		public Artist$$Parcelable createFromParcel(Parcel parcel) {
			// A fresh identity map per parcel, so keys never carry over between parcels.
			return new Artist$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public Artist$$Parcelable[] newArray(int size) {
			return new Artist$$Parcelable[size];
		}
	};

	public Artist$$Parcelable(Artist artist$$0) {
		this.artist$$0 = artist$$0;
	}

	@Override
	public int describeContents() {
		// 0 because nothing written holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(artist$$0, parcel, flags, new IdentityCollection());
	}

	/**
	 * A null artist is written as key 0, which IdentityCollection reserves for null; a repeated
	 * artist is written as its key only.
	 */
	public static void write(Artist artist, Parcel parcel, int flags, IdentityCollection identityMap) {
		// -1 means this artist has not yet been written to this parcel.
		int identity = identityMap.getKey(artist);

		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// put returns the new key, written ahead of the fields so read can match later repeats
			// to it.
			parcel.writeInt(identityMap.put(artist));
			// Same fields in the same order as read: image_url, name, id.
			parcel.writeString(artist.image_url);
			parcel.writeString(artist.name);
			parcel.writeInt(artist.id);
		}
	}

	public static Artist read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();

		// A known key returns the instance already read (null for key 0); a key still only
		// reserved means a construction loop, and read throws.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Artist) identityMap.get(identity);
		}
		Artist artist = new Artist();
		int key = identityMap.reserve();
		// The new instance fills the reserved key before its fields are read, so that key no
		// longer counts as reserved.
		identityMap.put(key, artist);
		artist.image_url = parcel.readString();
		artist.name = parcel.readString();
		artist.id = parcel.readInt();
		// Stored under the key write used, so a later repeat of this artist returns this same
		// instance.
		identityMap.put(identity, artist);
		return artist;
	}

	@Override
	public Artist getParcel() {
		return artist$$0;
	}

}
