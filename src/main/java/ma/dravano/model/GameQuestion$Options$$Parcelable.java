/*
 * Moves a GameQuestion.Options through an Android Parcel, writing and reading its id, question_id
 * and option through Parceler's InjectionUtil in that fixed order. The static write and read take
 * the caller's IdentityCollection, so GameQuestion$$Parcelable can nest options inside a question
 * and share keys with it. writeToParcel and CREATOR start a fresh map for an option parcelled
 * alone.
 */
package ma.dravano.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GameQuestion$Options$$Parcelable
    implements Parcelable, ParcelWrapper<GameQuestion.Options> {

  private GameQuestion.Options options$$0;

  public GameQuestion$Options$$Parcelable(GameQuestion.Options options$$2) {
    options$$0 = options$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(options$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(GameQuestion.Options options$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // A key other than -1 means this option is already in the parcel, so only its key is written.
    int identity$$0 = identityMap$$0.getKey(options$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put returns the new key, written first so read knows a full option follows.
      parcel$$1.writeInt(identityMap$$0.put(options$$1));
      parcel$$1.writeInt(InjectionUtil.getField(Integer.TYPE, GameQuestion.Options.class, options$$1, "id"));
      parcel$$1.writeInt(InjectionUtil.getField(Integer.TYPE, GameQuestion.Options.class, options$$1, "question_id"));
      parcel$$1.writeString(InjectionUtil.getField(String.class, GameQuestion.Options.class, options$$1, "option"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GameQuestion.Options getParcel() {
    return options$$0;
  }

  public static final Parcelable.Creator<GameQuestion$Options$$Parcelable> CREATOR = new Creator<GameQuestion$Options$$Parcelable>() {
    @Override
    public GameQuestion$Options$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new GameQuestion$Options$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public GameQuestion$Options$$Parcelable[] newArray(int size) {
      return new GameQuestion$Options$$Parcelable[size];
    }
  };

  public static GameQuestion.Options read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    // A seen key returns the option already built; if that key is still reserved, the option is
    // only partly built, and reading stops with an exception.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GameQuestion.Options) identityMap$$1.get(identity$$1);
    }
    GameQuestion.Options options$$3 = new GameQuestion.Options();
    // The option is held under a reserved key until its three fields are read, then filed under
    // the parcel's key.
    int key$$1 = identityMap$$1.reserve();
    identityMap$$1.put(key$$1, options$$3);
    InjectionUtil.setField(GameQuestion.Options.class, options$$3, "id", Integer.valueOf(parcel$$4.readInt()));
    InjectionUtil.setField(GameQuestion.Options.class, options$$3, "question_id", Integer.valueOf(parcel$$4.readInt()));
    InjectionUtil.setField(GameQuestion.Options.class, options$$3, "option", parcel$$4.readString());
    identityMap$$1.put(identity$$1, options$$3);
    return options$$3;
  }
}
