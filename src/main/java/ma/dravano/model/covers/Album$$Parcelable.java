/*
 * Parceler wrapper that writes an Album into an Android Parcel and rebuilds it, recursing into the
 * Artist and Track wrappers. One IdentityCollection is shared through the whole recursion and
 * gives each object an integer key, so an object met again is written as just its key and read
 * back as the same instance. read must consume values in exactly the order write produces them.
 * Android uses CREATOR to rebuild the wrapper from a Parcel.
 */
package ma.dravano.model.covers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.Track;
import ma.dravano.model.Track$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Album$$Parcelable implements Parcelable, ParcelWrapper<Album> {

	private Album album$$0;

	public static final Creator<Album$$Parcelable> CREATOR
            = new Creator<Album$$Parcelable>() {

		@Override
		public Album$$Parcelable createFromParcel(Parcel parcel) {
			return new Album$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public Album$$Parcelable[] newArray(int size) {
			return new Album$$Parcelable[size];
		}
	};

	public Album$$Parcelable(Album album$$0) {
		this.album$$0 = album$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(album$$0, parcel, flags, new IdentityCollection());
	}

	/**
	 * getKey returns -1 for an object not yet seen; a first visit writes a new key followed by
	 * every field, and a repeat visit writes only the existing key.
	 */
	public static void write(Album album, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(album);

		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(album));
			parcel.writeInt(album.total_tracks);
			Artist$$Parcelable.write(album.artist, parcel, flags, identityMap);
			parcel.writeLong(album.release_date);
			parcel.writeString(album.image_url);
			parcel.writeString(album.name);
			parcel.writeString(album.description);
			parcel.writeInt(album.id);
			// tracks is private, so it is reached by reflection
			if (InjectionUtil.getField(new InjectionUtil.GenericType<List<Track>>(), Album.class, album, "tracks") == null) {
				// -1 marks a null list, so read restores null rather than an empty list; for two
				// tracks this section is the int 2 followed by two Track records.
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Track>>(), Album.class, album, "tracks").size());
				for (Track track : InjectionUtil.getField(new InjectionUtil.GenericType<List<Track>>(), Album.class, album, "tracks")) {
					Track$$Parcelable.write(track, parcel, flags, identityMap);
				}
			}
			parcel.writeDouble(album.total_track_time);
		}
	}

	/**
	 * The key is read first: a known, finished key returns the stored instance, and a known key
	 * that is still reserved raises ParcelerRuntimeException.
	 */
	public static Album read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();

		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Album) identityMap.get(identity);
		}
		Album album = new Album();
		// The new Album is registered under a reserved key before its nested Artist and Track
		// records are read, and it is stored under the key read from the parcel only after every
		// field is set.
		int key = identityMap.reserve();
		identityMap.put(key, album);
		album.total_tracks = parcel.readInt();
		album.artist = Artist$$Parcelable.read(parcel, identityMap);
		album.release_date = parcel.readLong();
		album.image_url = parcel.readString();
		album.name = parcel.readString();
		album.description = parcel.readString();
		album.id = parcel.readInt();

		// A negative count restores null; otherwise exactly that many Track records follow, each
		// read through the same identity map.
		int tracks_size = parcel.readInt();
		List<Track> list;
		if (tracks_size < 0) {
			list = null;
		} else {
			list = new ArrayList<>(tracks_size);
			for (int i = 0; i < tracks_size; i += 1) {
				list.add(Track$$Parcelable.read(parcel, identityMap));
			}
		}
		// The private field is set by reflection, mirroring how write fetched it.
		InjectionUtil.setField(Album.class, album, "tracks", list);
		album.total_track_time = parcel.readDouble();
		identityMap.put(identity, album);
		return album;
	}

	@Override
	public Album getParcel() {
		return album$$0;
	}

}
