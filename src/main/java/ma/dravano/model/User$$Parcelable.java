/*
 * Wraps a User so it can cross Android Parcel boundaries: writeToParcel and the CREATOR both go
 * through the static write and read, which must visit the fields in exactly the same order and
 * encoding. An IdentityCollection, created fresh for each top-level call, maps each instance to an
 * integer key. A User already seen is written as just its key, and read returns the earlier
 * instance when that key comes back.
 */
package ma.dravano.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable implements Parcelable, ParcelWrapper<User>{
  public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {
    @Override
    public User$$Parcelable createFromParcel(Parcel parcel) {
      return new User$$Parcelable(User$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public User$$Parcelable[] newArray(int size) {
      return new User$$Parcelable[size];
    }
  };

  private User user;

  public User$$Parcelable(User user) {
    this.user = user;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(user, parcel, flags, new IdentityCollection());
  }

  public static void write(User user, Parcel parcel, int flags, IdentityCollection identity) {
    // getKey yields -1 for an instance not yet seen; for a known instance only the back-reference
    // key is written and no fields follow.
    int key = identity.getKey(user);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identity.put(user));
      parcel.writeString(user.address);
      parcel.writeInt(user.gender);
      parcel.writeString(user.city);
      // A null list is encoded as size -1, and each element is preceded by a 1/-1 presence flag,
      // so the list [3, null] is written as 2, 1, 3, -1.
      if (user.login_sources == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(user.login_sources.size());
        for (Integer integer : user.login_sources) {
          if (integer == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            parcel.writeInt(integer);
          }
        }
      }
      parcel.writeString(user.profile_image_url);
      // Booleans travel as ints, 1 for true and 0 for false.
      parcel.writeInt(user.is_verified ? 1 : 0);
      parcel.writeString(user.phone);
      parcel.writeInt(user.is_anonymous ? 1 : 0);
      parcel.writeInt(user.is_verified_email ? 1 : 0);
      parcel.writeString(user.name);
      parcel.writeInt(user.id);
      parcel.writeString(user.email);
      parcel.writeString(user.username);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public User getParcel() {
    return user;
  }

  public static User read(Parcel parcel, IdentityCollection identity) {
    int key = parcel.readInt();
    if (identity.containsKey(key)) {
      if (identity.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (User) identity.get(key);
    }
    // The key is reserved before any field is read, marking this instance as under construction; a
    // repeat of a reserved key throws above rather than returning a half-built object.
    int reservation = identity.reserve();
    User user = new User();
    identity.put(reservation, user);
    user.address = parcel.readString();
    user.gender = parcel.readInt();
    user.city = parcel.readString();
    {
      int size = parcel.readInt();
      List<Integer> list;
      if (size < 0) {
        list = null;
      } else {
        list = new java.util.ArrayList<Integer>(size);
        for (int i = 0; i < size; i++) {
          Integer value;
          // This reads the presence flag written by write; a negative flag means the element was
          // null and no value follows it.
          if (parcel.readInt() < 0) {
            value = null;
          } else {
            value = parcel.readInt();
          }
          list.add(value);
        }
      }
      user.login_sources = list;
    }
    user.profile_image_url = parcel.readString();
    // Any stored value other than 1 reads back as false.
    user.is_verified = parcel.readInt() == 1;
    user.phone = parcel.readString();
    user.is_anonymous = parcel.readInt() == 1;
    user.is_verified_email = parcel.readInt() == 1;
    user.name = parcel.readString();
    user.id = parcel.readInt();
    user.email = parcel.readString();
    user.username = parcel.readString();
    // The finished instance is registered under the key read from the parcel, so later references
    // to that key resolve to it.
    identity.put(key, user);
    return user;
  }
}
