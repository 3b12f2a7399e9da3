/*
 * Carries an Advertisement.Brand through an Android Parcel as its image URL, name and sponsored
 * flag, in that order for both write and read. It writes an IdentityCollection key before the
 * fields, or writes only the key if the same brand instance was already written, and read returns
 * the earlier object when it sees a known key. The advertisement wrapper calls the static write
 * and read with its shared collection. writeToParcel and CREATOR each start a new collection
 * instead.
 */
package ma.dravano.model.advertisement;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Advertisement$Brand$$Parcelable implements Parcelable, ParcelWrapper<Advertisement.Brand> {

  private Advertisement.Brand brand$$0;

  public Advertisement$Brand$$Parcelable(Advertisement.Brand brand$$0) {
    this.brand$$0 = brand$$0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(brand$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Advertisement.Brand brand$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A value of -1 means this brand is new to the collection, so its key and all of its fields
    // are written.
    int identity$$1 = identityMap$$0.getKey(brand$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(brand$$1));
      parcel$$1.writeString(brand$$1.image_url);
      parcel$$1.writeString(brand$$1.name);
      // The boolean is written as an int: 1 for true, 0 for false.
      parcel$$1.writeInt(brand$$1.sponsored_tag_enabled ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<Advertisement$Brand$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Advertisement$Brand$$Parcelable>() {
    @Override
    public Advertisement$Brand$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new Advertisement$Brand$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Advertisement$Brand$$Parcelable[] newArray(int size) {
      return new Advertisement$Brand$$Parcelable[size];
    }
  };

  public static Advertisement.Brand read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$3.readInt();
    // A known key means this brand was read earlier, so the object already built is returned; a
    // key that is still only reserved causes an exception instead.
    if (identityMap$$1.containsKey(identity$$0)) {
      if (identityMap$$1.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Advertisement.Brand) identityMap$$1.get(identity$$0);
    }
    // The empty brand is registered under a reserved key before its fields are read, in the same
    // order the advertisement read uses.
    int identity$$2 = identityMap$$1.reserve();
    ma.dravano.model.advertisement.Advertisement.Brand brand$$2 = new ma.dravano.model.advertisement.Advertisement.Brand();
    identityMap$$1.put(identity$$2, brand$$2);
    brand$$2.image_url = parcel$$3.readString();
    brand$$2.name = parcel$$3.readString();
    // Only 1 reads back as true; any other int gives false.
    brand$$2.sponsored_tag_enabled = parcel$$3.readInt() == 1;
    // The brand is stored under the key read from the parcel, so later references to that key
    // return it.
    identityMap$$1.put(identity$$0, brand$$2);
    return brand$$2;
  }

  @Override
  public Advertisement.Brand getParcel() {
    return brand$$0;
  }
}
