/*
 * Moves a WhatsNewItem through an Android Parcel using the same key-then-fields scheme as the User
 * wrapper. Because the item's fields are private, it reaches them by name through InjectionUtil
 * reflection instead of direct access. write and read must keep the same field order: image_url,
 * name, description, id.
 */
package ma.dravano.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WhatsNewItem$$Parcelable implements Parcelable, ParcelWrapper<WhatsNewItem>{
  public static final Parcelable.Creator<WhatsNewItem$$Parcelable> CREATOR = new Parcelable.Creator<WhatsNewItem$$Parcelable>() {
    @Override
    public WhatsNewItem$$Parcelable createFromParcel(Parcel parcel) {
      return new WhatsNewItem$$Parcelable(WhatsNewItem$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public WhatsNewItem$$Parcelable[] newArray(int size) {
      return new WhatsNewItem$$Parcelable[size];
    }
  };

  private WhatsNewItem whatsNewItem;

  public WhatsNewItem$$Parcelable(WhatsNewItem whatsNewItem) {
    this.whatsNewItem = whatsNewItem;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(whatsNewItem, parcel, flags, new IdentityCollection());
  }

  public static void write(WhatsNewItem whatsNewItem, Parcel parcel, int flags, IdentityCollection identity) {
    int key = identity.getKey(whatsNewItem);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identity.put(whatsNewItem));
      // These field names must match the fields declared in WhatsNewItem; renaming a field there
      // breaks this lookup at runtime, not at compile time.
      parcel.writeString(InjectionUtil.getField(String.class, WhatsNewItem.class, whatsNewItem, "image_url"));
      parcel.writeString(InjectionUtil.getField(String.class, WhatsNewItem.class, whatsNewItem, "name"));
      parcel.writeString(InjectionUtil.getField(String.class, WhatsNewItem.class, whatsNewItem, "description"));
      // The int field comes back boxed as an Integer and is unboxed here.
      parcel.writeInt(InjectionUtil.getField(int.class, WhatsNewItem.class, whatsNewItem, "id").intValue());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public WhatsNewItem getParcel() {
    return whatsNewItem;
  }

  public static WhatsNewItem read(Parcel parcel, IdentityCollection identity) {
    int key = parcel.readInt();
    if (identity.containsKey(key)) {
      // A reserved key means this item is still being built higher up the same read, so
      // deserialization stops.
      if (identity.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (WhatsNewItem) identity.get(key);
    }
    // The new instance is registered under a reservation before its fields are set, then
    // registered again under the parcel key once it is complete.
    int reservation = identity.reserve();
    WhatsNewItem whatsNewItem = new WhatsNewItem();
    identity.put(reservation, whatsNewItem);
    InjectionUtil.setField(WhatsNewItem.class, whatsNewItem, "image_url", parcel.readString());
    InjectionUtil.setField(WhatsNewItem.class, whatsNewItem, "name", parcel.readString());
    InjectionUtil.setField(WhatsNewItem.class, whatsNewItem, "description", parcel.readString());
    // The int is autoboxed for the reflective set, matching the boxed read in write.
    InjectionUtil.setField(WhatsNewItem.class, whatsNewItem, "id", parcel.readInt());
    identity.put(key, whatsNewItem);
    return whatsNewItem;
  }
}
