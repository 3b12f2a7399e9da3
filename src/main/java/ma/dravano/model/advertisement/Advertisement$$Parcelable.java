/*
 * Lets an Advertisement travel through an Android Parcel by writing and reading its fields in one
 * fixed order. The write method records each instance in an IdentityCollection the first time it
 * sees it, and writes only that instance's integer key if it meets the same instance again. The
 * read method mirrors this and returns the object it already built when it sees a known key.
 * Segments and the brand are handled by the Segment and Brand wrappers, which receive the same
 * IdentityCollection, so repeated references within one parcel come back as one object. The order
 * of fields in write and read must stay identical, because the parcel carries no field names.
 */
package ma.dravano.model.advertisement;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Advertisement$$Parcelable implements Parcelable, ParcelWrapper<ma.dravano.model.advertisement.Advertisement> {

  /**
   * The advertisement being carried: set by the constructor, written by writeToParcel and returned
   * by getParcel.
   */
  private ma.dravano.model.advertisement.Advertisement advertisement$$0;

  public Advertisement$$Parcelable(ma.dravano.model.advertisement.Advertisement advertisement$$0) {
    this.advertisement$$0 = advertisement$$0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // A new IdentityCollection is created for each top-level write, so shared references are only
    // recognised within this one parcel.
    write(advertisement$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ma.dravano.model.advertisement.Advertisement advertisement$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet recorded, and that selects the full write below.
    int identity$$1 = identityMap$$0.getKey(advertisement$$1);
    if (identity$$1 != -1) {
      // This instance was already written into this parcel, so only its key goes out, and read
      // turns that key back into the same object.
      parcel$$1.writeInt(identity$$1);
    } else {
      // The key from put is written before any field, because read takes the first int as the key.
      parcel$$1.writeInt(identityMap$$0.put(advertisement$$1));
      parcel$$1.writeString(advertisement$$1.cta_value);
      parcel$$1.writeString(advertisement$$1.image_url);
      parcel$$1.writeString(advertisement$$1.cta_button_text);
      parcel$$1.writeString(advertisement$$1.description);
      // Each list is written as its size followed by its elements, with -1 marking null so that
      // read can tell null from empty; for example, two URLs write 2 and then both strings.
      if (advertisement$$1.image_urls == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(advertisement$$1.image_urls.size());
        for (String string$$7 : advertisement$$1.image_urls) {
          parcel$$1.writeString(string$$7);
        }
      }
      parcel$$1.writeString(advertisement$$1.title);
      parcel$$1.writeInt(advertisement$$1.type);
      parcel$$1.writeInt(advertisement$$1.video_ad_type);
      parcel$$1.writeString(advertisement$$1.campaign_audio_url);
      parcel$$1.writeInt(advertisement$$1.cta_type);
      parcel$$1.writeInt(advertisement$$1.id);
      parcel$$1.writeFloat(advertisement$$1.time);
      parcel$$1.writeString(advertisement$$1.campaign_video_url);
      if (advertisement$$1.campaign_segments == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(advertisement$$1.campaign_segments.size());
        for (Advertisement.Segment segment$$0 : advertisement$$1.campaign_segments) {
          Advertisement$Segment$$Parcelable.write(segment$$0, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      // The brand comes last here and is also read last.
      Advertisement$Brand$$Parcelable.write(advertisement$$1.brand, parcel$$1, flags$$0, identityMap$$0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<ma.dravano.model.advertisement.Advertisement$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ma.dravano.model.advertisement.Advertisement$$Parcelable>() {
    @Override
    public ma.dravano.model.advertisement.Advertisement$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      // Each createFromParcel starts its own IdentityCollection, just as writeToParcel does.
      return new Advertisement$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ma.dravano.model.advertisement.Advertisement$$Parcelable[] newArray(int size) {
      return new ma.dravano.model.advertisement.Advertisement$$Parcelable[size];
    }
  };

  public static ma.dravano.model.advertisement.Advertisement read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$3.readInt();
    // A key already in the collection means this advertisement appeared earlier in the same
    // parcel.
    if (identityMap$$1.containsKey(identity$$0)) {
      // If the key is only reserved, read throws ParcelerRuntimeException instead of returning an
      // entry for it.
      if (identityMap$$1.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ma.dravano.model.advertisement.Advertisement) identityMap$$1.get(identity$$0);
    }
    // A slot is reserved and the empty Advertisement is stored in it before any field is read, so
    // nested reads that refer back to this key can find it.
    int identity$$2 = identityMap$$1.reserve();
    ma.dravano.model.advertisement.Advertisement advertisement$$2 = new ma.dravano.model.advertisement.Advertisement();
    identityMap$$1.put(identity$$2, advertisement$$2);
    advertisement$$2.cta_value = parcel$$3.readString();
    advertisement$$2.image_url = parcel$$3.readString();
    advertisement$$2.cta_button_text = parcel$$3.readString();
    advertisement$$2.description = parcel$$3.readString();
    java.util.List<String> list$$1;
    int count$$0 = parcel$$3.readInt();
    // A negative count, which write uses for a null list, brings back null rather than an empty
    // list.
    if (count$$0 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<String>(count$$0);
      for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
        list$$1.add(parcel$$3.readString());
      }
    }
    advertisement$$2.image_urls = list$$1;
    advertisement$$2.title = parcel$$3.readString();
    advertisement$$2.type = parcel$$3.readInt();
    advertisement$$2.video_ad_type = parcel$$3.readInt();
    advertisement$$2.campaign_audio_url = parcel$$3.readString();
    advertisement$$2.cta_type = parcel$$3.readInt();
    advertisement$$2.id = parcel$$3.readInt();
    advertisement$$2.time = parcel$$3.readFloat();
    advertisement$$2.campaign_video_url = parcel$$3.readString();
    java.util.List<Advertisement.Segment> list$$2;
    int count$$1 = parcel$$3.readInt();
    if (count$$1 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList<Advertisement.Segment>(count$$1);
      for (int i$$1 = 0; i$$1 < count$$1; i$$1++) {
        list$$2.add(Advertisement$Segment$$Parcelable.read(parcel$$3, identityMap$$1));
      }
    }
    advertisement$$2.campaign_segments = list$$2;
    advertisement$$2.brand = Advertisement$Brand$$Parcelable.read(parcel$$3, identityMap$$1);
    // The finished object is stored under the key read from the parcel, so later references to
    // that key in the same parcel return this instance.
    identityMap$$1.put(identity$$0, advertisement$$2);
    return advertisement$$2;
  }

  @Override
  public ma.dravano.model.advertisement.Advertisement getParcel() {
    // Returns the same reference that was passed to the constructor or built by CREATOR.
    return advertisement$$0;
  }
}
