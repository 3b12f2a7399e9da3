/*
 * Parceler wrapper that writes a CoverPlaylist into an Android Parcel and rebuilds it, recursing
 * into the Track and Curator wrappers. An IdentityCollection shared through the recursion gives
 * each object an integer key, so an object reached twice is written once and read back as the same
 * instance. read must take values in exactly the order write puts them; CREATOR is the entry point
 * Android uses to rebuild the wrapper.
 */
package ma.dravano.model.covers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.Track;
import ma.dravano.model.Track$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CoverPlaylist$$Parcelable implements Parcelable, ParcelWrapper<CoverPlaylist> {

	private CoverPlaylist coverPlaylist$$0;

	public static final Creator<CoverPlaylist$$Parcelable> CREATOR
            = new Creator<CoverPlaylist$$Parcelable>() {

		@Override
		public CoverPlaylist$$Parcelable createFromParcel(Parcel parcel) {
			return new CoverPlaylist$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public CoverPlaylist$$Parcelable[] newArray(int size) {
			return new CoverPlaylist$$Parcelable[size];
		}
	};

	public CoverPlaylist$$Parcelable(CoverPlaylist coverPlaylist$$0) {
		this.coverPlaylist$$0 = coverPlaylist$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(coverPlaylist$$0, parcel, flags, new IdentityCollection());
	}

	/**
	 * An object not yet seen (getKey gives -1) gets a new key followed by all its fields; an
	 * object already written produces only its key.
	 */
	public static void write(CoverPlaylist coverPlaylist, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(coverPlaylist);

		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(coverPlaylist));
			parcel.writeInt(coverPlaylist.user_playlist_type);
			// Booleans travel as ints 1 or 0, and read treats only 1 as true.
			parcel.writeInt(coverPlaylist.isSavedCover ? 1 : 0);
			parcel.writeString(coverPlaylist.image_url);
			parcel.writeString(coverPlaylist.description);
			// -1 stands for a null list; an empty list writes 0 and reads back as an empty
			// ArrayList, so null and empty stay distinct.
			if (coverPlaylist.tracks == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(coverPlaylist.tracks.size());
				for (Track track : coverPlaylist.tracks) {
					Track$$Parcelable.write(track, parcel, flags, identityMap);
				}
			}
			parcel.writeDouble(coverPlaylist.total_track_time);
			parcel.writeInt(coverPlaylist.total_tracks);
			// The curator is written inline through its own wrapper with the same identity map, so
			// a curator shared by several playlists in one parcel is written once.
			Curator$$Parcelable.write(coverPlaylist.curator, parcel, flags, identityMap);
			parcel.writeLong(coverPlaylist.release_date);
			parcel.writeInt(coverPlaylist.user_id);
			parcel.writeInt(coverPlaylist.followers_count);
			parcel.writeString(coverPlaylist.name);
			parcel.writeInt(coverPlaylist.is_subscribed ? 1 : 0);
			parcel.writeInt(coverPlaylist.id);
			// downloadStatus is carried as-is, including the -1 that means no status.
			parcel.writeInt(coverPlaylist.downloadStatus);
			parcel.writeString(coverPlaylist.username);
		}
	}

	/**
	 * Mirrors write field for field; reading any value out of order shifts every later value and
	 * corrupts the rest of the object.
	 */
	public static CoverPlaylist read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();

		// A key already in the map returns the earlier instance, which keeps shared objects shared
		// after a round trip; a key that is still only reserved raises ParcelerRuntimeException.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (CoverPlaylist) identityMap.get(identity);
		}
		CoverPlaylist coverPlaylist = new CoverPlaylist();
		// The playlist is registered under a reserved key before the nested Track and Curator
		// reads, and it is stored under the parcel's key only at the end.
		int key = identityMap.reserve();
		identityMap.put(key, coverPlaylist);
		coverPlaylist.user_playlist_type = parcel.readInt();
		coverPlaylist.isSavedCover = parcel.readInt() == 1;
		coverPlaylist.image_url = parcel.readString();
		coverPlaylist.description = parcel.readString();

		int tracks_size = parcel.readInt();
		List<Track> list;
		if (tracks_size < 0) {
			list = null;
		} else {
			// The list capacity is preset to the count, and each Track is read through the same
			// identity map.
			list = new ArrayList<>(tracks_size);
			for (int i = 0; i < tracks_size; i += 1) {
				list.add(Track$$Parcelable.read(parcel, identityMap));
			}
		}
		coverPlaylist.tracks = list;
		coverPlaylist.total_track_time = parcel.readDouble();
		coverPlaylist.total_tracks = parcel.readInt();
		coverPlaylist.curator = Curator$$Parcelable.read(parcel, identityMap);
		coverPlaylist.release_date = parcel.readLong();
		coverPlaylist.user_id = parcel.readInt();
		coverPlaylist.followers_count = parcel.readInt();
		coverPlaylist.name = parcel.readString();
		coverPlaylist.is_subscribed = parcel.readInt() == 1;
		coverPlaylist.id = parcel.readInt();
		coverPlaylist.downloadStatus = parcel.readInt();
		coverPlaylist.username = parcel.readString();
		identityMap.put(identity, coverPlaylist);
		return coverPlaylist;
	}

	@Override
	public CoverPlaylist getParcel() {
		return coverPlaylist$$0;
	}

}
