/*
 * Carries a RadioShow through an Android Parcel: it writes an identity int followed by nine
 * fields, and read restores them in exactly that order into a new RadioShow. The
 * IdentityCollection created for each top-level call lets an instance that appears twice in one
 * pass be written as its identity alone and read back as the same object. Fields are assigned
 * directly, which works because RadioShow's fields are package-private and this class is in the
 * same package.
 */
package ma.dravano.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RadioShow$$Parcelable
  implements Parcelable, ParcelWrapper<RadioShow>
{
  public static final Parcelable.Creator<RadioShow$$Parcelable> CREATOR = new Parcelable.Creator<RadioShow$$Parcelable>()
  {
    @Override
    public RadioShow$$Parcelable createFromParcel(Parcel parcel)
    {
      return new RadioShow$$Parcelable(RadioShow$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    @Override
    public RadioShow$$Parcelable[] newArray(int size)
    {
      return new RadioShow$$Parcelable[size];
    }
  };
  private RadioShow radioShow$$0;
  
  public RadioShow$$Parcelable(RadioShow radioShow)
  {
    this.radioShow$$0 = radioShow;
  }
  
  public static RadioShow read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A repeated identity returns the instance already built in this pass.
    if (identityMap.containsKey(identity))
    {
      // A reserved but unfilled slot means the show is still being built and refers back to
      // itself, so reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RadioShow)identityMap.get(identity);
    }
    // The slot is reserved and the empty show is placed in it before any field is read.
    int reservation = identityMap.reserve();
    RadioShow radioShow = new RadioShow();
    identityMap.put(reservation, radioShow);
    // The read order (end_date, sub_title, category_id, image_url, name, description, id,
    // is_default, start_date) must match write line for line; swapping two ints, such as id and
    // is_default, would swap their values without any error.
    radioShow.end_date = parcel.readLong();
    radioShow.sub_title = parcel.readString();
    radioShow.category_id = parcel.readInt();
    radioShow.image_url = parcel.readString();
    radioShow.name = parcel.readString();
    radioShow.description = parcel.readString();
    radioShow.id = parcel.readInt();
    radioShow.is_default = parcel.readInt();
    radioShow.start_date = parcel.readLong();
    // The finished show is registered under the identity read from the parcel, so later references
    // to it resolve to this instance.
    identityMap.put(identity, radioShow);
    return radioShow;
  }
  
  public static void write(RadioShow radioShow, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap.getKey(radioShow);
    // A show already written in this pass is recorded as its identity alone.
    if (identity != -1) {
      parcel.writeInt(identity);
    }
    else
    {
      // A new identity is written first, followed by the nine fields in the order read expects.
      parcel.writeInt(identityMap.put(radioShow));
      parcel.writeLong(radioShow.end_date);
      parcel.writeString(radioShow.sub_title);
      parcel.writeInt(radioShow.category_id);
      parcel.writeString(radioShow.image_url);
      parcel.writeString(radioShow.name);
      parcel.writeString(radioShow.description);
      parcel.writeInt(radioShow.id);
      parcel.writeInt(radioShow.is_default);
      parcel.writeLong(radioShow.start_date);
    }
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public RadioShow getParcel()
  {
    return this.radioShow$$0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.radioShow$$0, parcel, flags, new IdentityCollection());
  }
}
