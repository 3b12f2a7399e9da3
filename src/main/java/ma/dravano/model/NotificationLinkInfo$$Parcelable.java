/*
 * Carries a NotificationLinkInfo through an Android Parcel with the Parceler runtime. write emits
 * an identity int and then, for an object not yet seen, notification_type and deep_link_id; read
 * consumes the same ints in the same order, so the two sequences must stay aligned. An
 * IdentityCollection maps identities to instances within one pass, so an object that repeats is
 * written as its identity alone and read back as the same instance. Fields are reached by name
 * through InjectionUtil because they are private.
 */
package ma.dravano.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationLinkInfo$$Parcelable
  implements Parcelable, ParcelWrapper<NotificationLinkInfo>
{
  /**
   * Android calls this to rebuild the wrapper, and each parcel read starts with a new
   * IdentityCollection.
   */
  public static final Parcelable.Creator<NotificationLinkInfo$$Parcelable> CREATOR = new Parcelable.Creator<NotificationLinkInfo$$Parcelable>()
  {
    @Override
    public NotificationLinkInfo$$Parcelable createFromParcel(Parcel parcel)
    {
      return new NotificationLinkInfo$$Parcelable(NotificationLinkInfo$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    @Override
    public NotificationLinkInfo$$Parcelable[] newArray(int size)
    {
      return new NotificationLinkInfo$$Parcelable[size];
    }
  };
  private NotificationLinkInfo notificationLinkInfo$$0;
  
  public NotificationLinkInfo$$Parcelable(NotificationLinkInfo notificationLinkInfo)
  {
    this.notificationLinkInfo$$0 = notificationLinkInfo;
  }
  
  public static NotificationLinkInfo read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // An identity already in the map means this object was read earlier in the pass, so the
    // existing instance is returned and nothing more is read.
    if (identityMap.containsKey(identity))
    {
      // A slot that is reserved but not yet filled means the object is still being built and
      // refers back to itself, so reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NotificationLinkInfo)identityMap.get(identity);
    }
    // The slot is reserved and filled before the fields are read, so a nested read of the same
    // identity reaches the reserved check.
    int reservation = identityMap.reserve();
    NotificationLinkInfo notificationLinkInfo = new NotificationLinkInfo();
    identityMap.put(reservation, notificationLinkInfo);
    // notification_type is read first and deep_link_id second, matching the order in write.
    InjectionUtil.setField(NotificationLinkInfo.class, notificationLinkInfo, "notification_type", Integer.valueOf(parcel.readInt()));
    InjectionUtil.setField(NotificationLinkInfo.class, notificationLinkInfo, "deep_link_id", Integer.valueOf(parcel.readInt()));
    identityMap.put(identity, notificationLinkInfo);
    return notificationLinkInfo;
  }
  
  public static void write(NotificationLinkInfo notificationLinkInfo, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means the object has not been written in this pass.
    int identity = identityMap.getKey(notificationLinkInfo);
    if (identity != -1) {
      parcel.writeInt(identity);
    }
    else
    {
      // put assigns a new identity, which is written ahead of the two fields.
      parcel.writeInt(identityMap.put(notificationLinkInfo));
      parcel.writeInt(InjectionUtil.getField(int.class, NotificationLinkInfo.class, notificationLinkInfo, "notification_type").intValue());
      parcel.writeInt(InjectionUtil.getField(int.class, NotificationLinkInfo.class, notificationLinkInfo, "deep_link_id").intValue());
    }
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public NotificationLinkInfo getParcel()
  {
    return this.notificationLinkInfo$$0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Each top-level write starts with an empty identity map.
    write(this.notificationLinkInfo$$0, parcel, flags, new IdentityCollection());
  }
}
