/*
 * Lets a Cral cross an Android Parcel as an identity number followed by twenty strings. Cral has
 * no nested objects, so the identity map only decides between a full write and a back-reference.
 * The write order does not follow the order in which the fields are declared in Cral, and read
 * repeats that same order step by step.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Cral$$Parcelable implements Parcelable, ParcelWrapper<Cral> {
  private Cral cral;

  public Cral$$Parcelable(Cral cral) {
    this.cral = cral;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(cral, parcel, flags, new IdentityCollection());
  }

  public static void write(Cral cral, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 marks a Cral not yet written in this pass; any other value is a back-reference.
    int identity = identityMap.getKey(cral);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new identity goes first, then all twenty strings; a field added here must be read at
      // the same position in read.
      parcel.writeInt(identityMap.put(cral));
      parcel.writeString(cral.servizi);
      parcel.writeString(cral.tw);
      parcel.writeString(cral.ticket);
      parcel.writeString(cral.facebook);
      parcel.writeString(cral.feedrss);
      parcel.writeString(cral.storia);
      parcel.writeString(cral.util1);
      parcel.writeString(cral.viaggi);
      parcel.writeString(cral.wa);
      parcel.writeString(cral.statuto);
      parcel.writeString(cral.regolamento);
      parcel.writeString(cral.sitoweb);
      parcel.writeString(cral.util5);
      parcel.writeString(cral.util4);
      parcel.writeString(cral.util3);
      parcel.writeString(cral.util2);
      parcel.writeString(cral.id);
      parcel.writeString(cral.organigramma);
      parcel.writeString(cral.ig);
      parcel.writeString(cral.info);
    }
  }

  public static Cral read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity here means the Cral is still being read, so read stops before
      // returning it half built.
      if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (Cral) identityMap.get(identity);
    }
    // The reservation makes this identity count as in progress until every field is filled.
    int reservation = identityMap.reserve();
    Cral cral = new Cral();
    identityMap.put(reservation, cral);
    // The read order copies write exactly, util5 down to util2 included; a change on one side
    // alone shifts every later field.
    cral.servizi = parcel.readString();
    cral.tw = parcel.readString();
    cral.ticket = parcel.readString();
    cral.facebook = parcel.readString();
    cral.feedrss = parcel.readString();
    cral.storia = parcel.readString();
    cral.util1 = parcel.readString();
    cral.viaggi = parcel.readString();
    cral.wa = parcel.readString();
    cral.statuto = parcel.readString();
    cral.regolamento = parcel.readString();
    cral.sitoweb = parcel.readString();
    cral.util5 = parcel.readString();
    cral.util4 = parcel.readString();
    cral.util3 = parcel.readString();
    cral.util2 = parcel.readString();
    cral.id = parcel.readString();
    cral.organigramma = parcel.readString();
    cral.ig = parcel.readString();
    cral.info = parcel.readString();
    // Registering under the stream identity makes any later back-reference in this parcel return
    // this same object.
    identityMap.put(identity, cral);
    return cral;
  }

  @Override
  public Cral getParcel() {
    return cral;
  }

  public static final Parcelable.Creator<Cral$$Parcelable> CREATOR = new Parcelable.Creator<Cral$$Parcelable>() {
    @Override
    public Cral$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection per top-level read keeps identities from one parcel separate
      // from those of another.
      return new Cral$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Cral$$Parcelable[] newArray(int size) {
      return new Cral$$Parcelable[size];
    }
  };
}
