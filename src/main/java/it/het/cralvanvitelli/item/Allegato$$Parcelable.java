/*
 * Lets an Allegato cross an Android Parcel by writing and reading its three strings in one fixed
 * order. The static write and read methods share an IdentityCollection across a single top-level
 * call. The first time an object is met, it gets a new integer identity, and its fields follow.
 * Any later meeting writes only that identity, so a shared reference comes back as one instance.
 * read has to consume values in exactly the order write produced them, because a Parcel carries no
 * field names.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Allegato$$Parcelable implements Parcelable, ParcelWrapper<Allegato> {
  /**
   * The wrapped instance, handed back unchanged by getParcel.
   */
  private Allegato allegato;

  public Allegato$$Parcelable(Allegato allegato) {
    this.allegato = allegato;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(allegato, parcel, flags, new IdentityCollection());
  }

  public static void write(Allegato allegato, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet seen in this call tree, so only a repeat object takes
    // the short branch that writes just its identity.
    int identity = identityMap.getKey(allegato);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(allegato));
      parcel.writeString(allegato.tipo);
      parcel.writeString(allegato.allegato);
      parcel.writeString(allegato.id);
    }
  }

  public static Allegato read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // The identity is still marked reserved only while its own read is running, so meeting it
      // here means an object contains itself.
      if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (Allegato) identityMap.get(identity);
    }
    // The slot is reserved before any field is read, which is what lets the isReserved check above
    // catch a loop.
    int reservation = identityMap.reserve();
    Allegato allegato = new Allegato();
    identityMap.put(reservation, allegato);
    allegato.tipo = parcel.readString();
    allegato.allegato = parcel.readString();
    allegato.id = parcel.readString();
    // Registering the instance under the identity from the stream lets later references in the
    // same parcel resolve to it.
    identityMap.put(identity, allegato);
    return allegato;
  }

  @Override
  public Allegato getParcel() {
    return allegato;
  }

  public static final Parcelable.Creator<Allegato$$Parcelable> CREATOR = new Parcelable.Creator<Allegato$$Parcelable>() {
    @Override
    public Allegato$$Parcelable createFromParcel(Parcel parcel) {
      return new Allegato$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Allegato$$Parcelable[] newArray(int size) {
      return new Allegato$$Parcelable[size];
    }
  };
}
