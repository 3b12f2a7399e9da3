/*
 * Carries an Advertisement.Segment through a Parcel as its everywhere flag, its list of item IDs
 * and its segment type string. It uses the same IdentityCollection scheme as the advertisement
 * wrapper, writing a key first or only the key for a repeated instance. The advertisement wrapper
 * calls the static write and read once for each list element and passes its shared collection.
 * Because item IDs are boxed Integers that may be null, the list carries a size prefix and each
 * element also carries its own presence marker.
 */
package ma.dravano.model.advertisement;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Advertisement$Segment$$Parcelable implements Parcelable, ParcelWrapper<Advertisement.Segment> {

  private Advertisement.Segment segment$$0;

  public Advertisement$Segment$$Parcelable(Advertisement.Segment segment$$0) {
    this.segment$$0 = segment$$0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(segment$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Advertisement.Segment segment$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A value of -1 means this segment has not been written yet into this parcel.
    int identity$$1 = identityMap$$0.getKey(segment$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(segment$$1));
      // The flag is written as 1 or 0.
      parcel$$1.writeInt(segment$$1.everywhere ? 1 : 0);
      // A null list is written as -1; otherwise its size is written, followed by the elements.
      if (segment$$1.item_ids == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(segment$$1.item_ids.size());
        for (Integer integer$$2 : segment$$1.item_ids) {
          // Each element is preceded by -1 if it is null or 1 if it is present, and a present
          // element is followed by its value; for example, [7, null] writes 2, 1, 7, -1.
          if (integer$$2 == null) {
            parcel$$1.writeInt(-1);
          } else {
            parcel$$1.writeInt(1);
            // Auto-unboxing happens only here, where the element is known to be non-null.
            parcel$$1.writeInt(integer$$2);
          }
        }
      }
      parcel$$1.writeString(segment$$1.segment_type);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<Advertisement$Segment$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Advertisement$Segment$$Parcelable>() {
    @Override
    public Advertisement$Segment$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new Advertisement$Segment$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Advertisement$Segment$$Parcelable[] newArray(int size) {
      return new Advertisement$Segment$$Parcelable[size];
    }
  };

  public static Advertisement.Segment read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$3.readInt();
    // A known key returns the segment already built for it; a key that is still only reserved
    // causes an exception.
    if (identityMap$$1.containsKey(identity$$0)) {
      if (identityMap$$1.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Advertisement.Segment) identityMap$$1.get(identity$$0);
    }
    // The segment is registered before its fields are read, as in the other wrappers.
    int identity$$2 = identityMap$$1.reserve();
    ma.dravano.model.advertisement.Advertisement.Segment segment$$2 = new ma.dravano.model.advertisement.Advertisement.Segment();
    identityMap$$1.put(identity$$2, segment$$2);
    // Only 1 reads back as true.
    segment$$2.everywhere = parcel$$3.readInt() == 1;
    java.util.List<Integer> list$$2;
    int count$$1 = parcel$$3.readInt();
    // A negative count restores a null list.
    if (count$$1 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList<Integer>(count$$1);
      for (int i$$1 = 0; i$$1 < count$$1; i$$1++) {
        Integer integer$$1;
        // A negative marker gives a null element and reads nothing more for it; any other marker
        // means the next int is the value.
        int nextPresentFlag$$0 = parcel$$3.readInt();
        if (nextPresentFlag$$0 < 0) {
          integer$$1 = null;
        } else {
          integer$$1 = parcel$$3.readInt();
        }
        list$$2.add(integer$$1);
      }
    }
    segment$$2.item_ids = list$$2;
    segment$$2.segment_type = parcel$$3.readString();
    // The segment is stored under the key read from the parcel, for later references in the same
    // parcel.
    identityMap$$1.put(identity$$0, segment$$2);
    return segment$$2;
  }

  @Override
  public Advertisement.Segment getParcel() {
    return segment$$0;
  }
}
