package ma.dravano.model.covers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Curator. write and read must handle exactly the same fields in exactly
 * the same order.
 */
public class Curator$$Parcelable implements Parcelable, ParcelWrapper<Curator> {

	private Curator curator$$0;

	public static final Creator<Curator$$Parcelable> CREATOR
            = new Creator<Curator$$Parcelable>() {

		@Override
		public Curator$$Parcelable createFromParcel(Parcel parcel) {
			// A fresh identity map per parcel, so keys never carry over between parcels.
			return new Curator$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public Curator$$Parcelable[] newArray(int size) {
			return new Curator$$Parcelable[size];
		}
	};

	public Curator$$Parcelable(Curator curator$$0) {
		this.curator$$0 = curator$$0;
	}

	@Override
	public int describeContents() {
		// 0 because nothing written holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(curator$$0, parcel, flags, new IdentityCollection());
	}

	/**
	 * A null curator is written as key 0, which IdentityCollection reserves for null; a repeated
	 * curator is written as its key only.
	 */
	public static void write(Curator curator, Parcel parcel, int flags, IdentityCollection identityMap) {
		// -1 means this curator has not yet been written to this parcel.
		int identity = identityMap.getKey(curator);

		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// put returns the new key, written ahead of the fields so read can match later repeats
			// to it.
			parcel.writeInt(identityMap.put(curator));
			// Same two fields in the same order as read: image_url, then name.
			parcel.writeString(curator.image_url);
			parcel.writeString(curator.name);
		}
	}

	public static Curator read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();

		// A known key returns the instance already read (null for key 0); a key still only
		// reserved means a construction loop, and read throws.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Curator) identityMap.get(identity);
		}
		Curator curator = new Curator();
		int key = identityMap.reserve();
		identityMap.put(key, curator);
		curator.image_url = parcel.readString();
		curator.name = parcel.readString();
		// Stored under the key write used, so a later repeat returns this same instance.
		identityMap.put(identity, curator);
		return curator;
	}

	@Override
	public Curator getParcel() {
		return curator$$0;
	}

}
