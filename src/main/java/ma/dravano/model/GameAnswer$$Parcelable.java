/*
 * Lets a GameAnswer travel through an Android Parcel by reading and writing its five fields
 * through Parceler's InjectionUtil reflection helpers. Every object is first written as an
 * identity key from an IdentityCollection, so an instance met again in the same parcel is written
 * only as its key. write and read must keep the same field order: answer_text, user_id, id,
 * answer_option, question_id.
 */
package ma.dravano.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GameAnswer$$Parcelable
    implements Parcelable, ParcelWrapper<GameAnswer> {

  private GameAnswer gameAnswer$$0;

  public GameAnswer$$Parcelable(GameAnswer gameAnswer$$2) {
    gameAnswer$$0 = gameAnswer$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh identity map, so keys only mean something inside one
    // parcel.
    write(gameAnswer$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(GameAnswer gameAnswer$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // A key other than -1 means this instance was already written into this parcel, so only that
    // key goes out.
    int identity$$0 = identityMap$$0.getKey(gameAnswer$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns its new key, which is written ahead of the fields
      // so read can tell a full object from a back-reference.
      parcel$$1.writeInt(identityMap$$0.put(gameAnswer$$1));
      parcel$$1.writeString(InjectionUtil.getField(String.class, GameAnswer.class, gameAnswer$$1, "answer_text"));
      parcel$$1.writeInt(InjectionUtil.getField(Integer.TYPE, GameAnswer.class, gameAnswer$$1, "user_id"));
      parcel$$1.writeInt(InjectionUtil.getField(Integer.TYPE, GameAnswer.class, gameAnswer$$1, "id"));
      parcel$$1.writeString(InjectionUtil.getField(String.class, GameAnswer.class, gameAnswer$$1, "answer_option"));
      parcel$$1.writeInt(InjectionUtil.getField(Integer.TYPE, GameAnswer.class, gameAnswer$$1, "question_id"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GameAnswer getParcel() {
    return gameAnswer$$0;
  }

  public static final Parcelable.Creator<GameAnswer$$Parcelable> CREATOR = new Creator<GameAnswer$$Parcelable>() {
    @Override
    public GameAnswer$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new GameAnswer$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public GameAnswer$$Parcelable[] newArray(int size) {
      return new GameAnswer$$Parcelable[size];
    }
  };

  /**
   * A key seen earlier in this parcel returns the object already built; if that key is still
   * reserved, the object is only partly built, and reading it again would loop, so an exception is
   * thrown.
   */
  public static GameAnswer read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GameAnswer) identityMap$$1.get(identity$$1);
    }
    GameAnswer gameAnswer$$3 = new GameAnswer();
    // The new object sits under a reserved key while its fields are read and is filed under the
    // parcel's key only after the last field.
    int key$$1 = identityMap$$1.reserve();
    identityMap$$1.put(key$$1, gameAnswer$$3);
    InjectionUtil.setField(GameAnswer.class, gameAnswer$$3, "answer_text", parcel$$4.readString());
    InjectionUtil.setField(GameAnswer.class,gameAnswer$$3, "user_id", Integer.valueOf(parcel$$4.readInt()));
    InjectionUtil.setField(GameAnswer.class, gameAnswer$$3, "id", Integer.valueOf(parcel$$4.readInt()));
    InjectionUtil.setField(GameAnswer.class, gameAnswer$$3, "answer_option", parcel$$4.readString());
    InjectionUtil.setField(GameAnswer.class, gameAnswer$$3, "question_id", Integer.valueOf(parcel$$4.readInt()));
    identityMap$$1.put(identity$$1, gameAnswer$$3);
    return gameAnswer$$3;
  }
}
