/*
 * Lets a Convenzione cross an Android Parcel. Its own nominativo and indirizzo fields are written
 * together with the fields it inherits. The allegati list goes element by element through
 * Allegato$$Parcelable, and votoutente goes through Voto$$Parcelable. All three share one
 * IdentityCollection, so an object reached twice is written once and read back as a single
 * instance. The sequence mixes plain strings with nested objects, so read has to take each value
 * from the same position that write used.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Convenzione$$Parcelable implements Parcelable, ParcelWrapper<Convenzione> {
  private Convenzione convenzione;

  public Convenzione$$Parcelable(Convenzione convenzione) {
    this.convenzione = convenzione;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(convenzione, parcel, flags, new IdentityCollection());
  }

  public static void write(Convenzione convenzione, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A Convenzione seen before in this pass is written as its identity only.
    int identity = identityMap.getKey(convenzione);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(convenzione));
      parcel.writeString(convenzione.nominativo);
      parcel.writeString(convenzione.indirizzo);
      parcel.writeString(convenzione.note);
      parcel.writeString(convenzione.coordinate);
      parcel.writeString(convenzione.voto);
      parcel.writeString(convenzione.id_categoria);
      parcel.writeString(convenzione.categoria);
      parcel.writeString(convenzione.facebook);
      parcel.writeString(convenzione.datainizio);
      // The list goes out as a count, with -1 marking null so it can be told apart from an empty
      // list.
      if (convenzione.allegati == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(convenzione.allegati.size());
        for (Allegato allegato: convenzione.allegati) {
          // Each attachment shares the identityMap, so the same Allegato reached elsewhere in the
          // graph keeps one identity.
          Allegato$$Parcelable.write(allegato, parcel, flags, identityMap);
        }
      }
      // These strings follow the list, so read has to finish the whole list before reading
      // datafine.
      parcel.writeString(convenzione.datafine);
      parcel.writeString(convenzione.descrizione);
      parcel.writeString(convenzione.sitoweb);
      // The nested Voto is written in the middle of the sequence; Voto$$Parcelable.read must
      // consume exactly what this call produced.
      Voto$$Parcelable.write(convenzione.votoutente, parcel, flags, identityMap);
      parcel.writeString(convenzione.id);
      parcel.writeString(convenzione.telefono);
      parcel.writeString(convenzione.email);
      parcel.writeString(convenzione.numvoti);
    }
  }

  public static Convenzione read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity means this Convenzione is still being read, so read stops before
      // returning it half built.
      if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (Convenzione) identityMap.get(identity);
    }
    // The reservation marks this object as in progress while its nested Allegato and Voto values
    // are read.
    int reservation = identityMap.reserve();
    Convenzione convenzione = new Convenzione();
    identityMap.put(reservation, convenzione);
    convenzione.nominativo = parcel.readString();
    convenzione.indirizzo = parcel.readString();
    convenzione.note = parcel.readString();
    convenzione.coordinate = parcel.readString();
    convenzione.voto = parcel.readString();
    convenzione.id_categoria = parcel.readString();
    convenzione.categoria = parcel.readString();
    convenzione.facebook = parcel.readString();
    convenzione.datainizio = parcel.readString();
    // The count read here matches the one written before allegati: -1 becomes null, and zero or
    // more builds a list of that size.
    int length = parcel.readInt();
    if (length < 0) {
      convenzione.allegati = null;
    } else {
      ArrayList<Allegato> list;
      list = new ArrayList<Allegato>(length);
      for (int i = 0; i < length; i++) {
        Allegato allegato = Allegato$$Parcelable.read(parcel, identityMap);
        list.add(allegato);
      }
      convenzione.allegati = list;
    }
    convenzione.datafine = parcel.readString();
    convenzione.descrizione = parcel.readString();
    convenzione.sitoweb = parcel.readString();
    // Read at the same point in the sequence where write placed the nested Voto.
    convenzione.votoutente = Voto$$Parcelable.read(parcel, identityMap);
    convenzione.id = parcel.readString();
    convenzione.telefono = parcel.readString();
    convenzione.email = parcel.readString();
    convenzione.numvoti = parcel.readString();
    // Registered under the stream identity so later references in the parcel return this instance.
    identityMap.put(identity, convenzione);
    return convenzione;
  }

  @Override
  public Convenzione getParcel() {
    return convenzione;
  }

  public static final Parcelable.Creator<Convenzione$$Parcelable> CREATOR = new Parcelable.Creator<Convenzione$$Parcelable>() {
    @Override
    public Convenzione$$Parcelable createFromParcel(Parcel parcel) {
      return new Convenzione$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Convenzione$$Parcelable[] newArray(int size) {
      return new Convenzione$$Parcelable[size];
    }
  };
}
