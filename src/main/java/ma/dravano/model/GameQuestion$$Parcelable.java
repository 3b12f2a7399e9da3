/*
 * Lets a GameQuestion travel through an Android Parcel by copying its eleven fields through
 * Parceler's InjectionUtil reflection helpers and nesting each option through
 * GameQuestion$Options$$Parcelable. The question and its options share one IdentityCollection, so
 * any instance met twice is written in full once and then only by key. read must take values in
 * the order write produced them: question, imageUrl, ends, options, description, id, label,
 * isActive, type, starts, allowUpdate.
 */
package ma.dravano.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GameQuestion$$Parcelable
    implements Parcelable, ParcelWrapper<GameQuestion> {

  private GameQuestion gameQuestion$$0;

  public GameQuestion$$Parcelable(GameQuestion gameQuestion$$2) {
    gameQuestion$$0 = gameQuestion$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh identity map per top-level write keeps keys local to this one parcel.
    write(gameQuestion$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(GameQuestion gameQuestion$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(gameQuestion$$1);
    // An instance already written into this parcel goes out as only its key.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The new key is written before the fields so read knows a full object follows.
      parcel$$1.writeInt(identityMap$$0.put(gameQuestion$$1));
      parcel$$1.writeString(InjectionUtil.getField(String.class, GameQuestion.class, gameQuestion$$1, "question"));
      parcel$$1.writeString(InjectionUtil.getField(String.class, GameQuestion.class, gameQuestion$$1, "imageUrl"));
      parcel$$1.writeLong(InjectionUtil.getField(Long.TYPE, GameQuestion.class, gameQuestion$$1, "ends"));
      // A null options list is written as a count of -1 so read can restore null, while an empty
      // list writes 0 and comes back empty.
      if (InjectionUtil.getField(new InjectionUtil.GenericType<List<GameQuestion.Options>>(), GameQuestion.class, gameQuestion$$1, "options") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<GameQuestion.Options>>(), GameQuestion.class, gameQuestion$$1, "options").size());
        for (GameQuestion.Options item$$0 : InjectionUtil.getField(new InjectionUtil.GenericType<List<GameQuestion.Options>>(), GameQuestion.class, gameQuestion$$1, "options")) {
          // Options reuse the question's identity map, so an option object reached twice is
          // written in full only once.
          GameQuestion$Options$$Parcelable.write(item$$0, parcel$$1, flags, identityMap$$0);
        }
      }
      parcel$$1.writeString(InjectionUtil.getField(String.class, GameQuestion.class, gameQuestion$$1, "description"));
      parcel$$1.writeInt(InjectionUtil.getField(Integer.TYPE, GameQuestion.class, gameQuestion$$1, "id"));
      parcel$$1.writeString(InjectionUtil.getField(String.class, GameQuestion.class, gameQuestion$$1, "label"));
      // Booleans are stored as ints, 1 for true and 0 for false.
      parcel$$1.writeInt(InjectionUtil.getField(Boolean.TYPE, GameQuestion.class, gameQuestion$$1, "isActive") ? 1 : 0);
      parcel$$1.writeInt(InjectionUtil.getField(Integer.TYPE, GameQuestion.class, gameQuestion$$1, "type"));
      parcel$$1.writeLong(InjectionUtil.getField(Long.TYPE, GameQuestion.class, gameQuestion$$1, "starts"));
      parcel$$1.writeInt(InjectionUtil.getField(Boolean.TYPE, GameQuestion.class, gameQuestion$$1, "allowUpdate") ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GameQuestion getParcel() {
    return gameQuestion$$0;
  }

  public static final Parcelable.Creator<GameQuestion$$Parcelable> CREATOR = new Creator<GameQuestion$$Parcelable>() {
    @Override
    public GameQuestion$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Reading also starts a fresh identity map, matching the one used by writeToParcel.
      return new GameQuestion$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public GameQuestion$$Parcelable[] newArray(int size) {
      return new GameQuestion$$Parcelable[size];
    }
  };

  public static GameQuestion read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    // A key already seen returns the object built earlier from this parcel; a reserved key means
    // that object is still being filled in, so the loop is reported instead of returned.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GameQuestion) identityMap$$1.get(identity$$1);
    }
    GameQuestion gameQuestion$$3 = new GameQuestion();
    // The question is held under a reserved key while its fields and options are read and is filed
    // under the parcel's key only at the end.
    int key$$1 = identityMap$$1.reserve();
    identityMap$$1.put(key$$1, gameQuestion$$3);
    InjectionUtil.setField(GameQuestion.class, gameQuestion$$3, "question",  parcel$$4.readString());
    InjectionUtil.setField(GameQuestion.class, gameQuestion$$3, "imageUrl", parcel$$4.readString());
    InjectionUtil.setField(GameQuestion.class, gameQuestion$$3, "ends", Long.valueOf(parcel$$4.readLong()));

    int count$$2 = parcel$$4.readInt();
    List<GameQuestion.Options> list$$2;
    // Any negative count restores null; otherwise exactly that many options are read, in order.
    if (count$$2 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new ArrayList<GameQuestion.Options>(count$$2);
      for (int index$$4 = 0; index$$4 < count$$2; index$$4++) {
        GameQuestion.Options options$$4 = GameQuestion$Options$$Parcelable.read(parcel$$4, identityMap$$1);
        list$$2.add(options$$4);
      }
    }
    InjectionUtil.setField(GameQuestion.class, gameQuestion$$3, "options", list$$2);

    InjectionUtil.setField(GameQuestion.class, gameQuestion$$3, "description",  parcel$$4.readString());
    InjectionUtil.setField(GameQuestion.class, gameQuestion$$3, "id", Integer.valueOf(parcel$$4.readInt()));
    InjectionUtil.setField(GameQuestion.class, gameQuestion$$3, "label", parcel$$4.readString());
    // Only an int of exactly 1 reads back as true; any other value gives false.
    InjectionUtil.setField(GameQuestion.class, gameQuestion$$3, "isActive", Boolean.valueOf(parcel$$4.readInt() == 1));
    InjectionUtil.setField(GameQuestion.class, gameQuestion$$3, "type", Integer.valueOf(parcel$$4.readInt()));
    InjectionUtil.setField(GameQuestion.class, gameQuestion$$3, "starts", Long.valueOf(parcel$$4.readLong()));
    InjectionUtil.setField(GameQuestion.class, gameQuestion$$3, "allowUpdate", Boolean.valueOf(parcel$$4.readInt() == 1));
    identityMap$$1.put(identity$$1, gameQuestion$$3);
    return gameQuestion$$3;
  }
}
