/*
 * Lets a Categoria cross an Android Parcel: four strings, then the schede list as a count followed
 * by each Scheda. Every Scheda is delegated to Scheda$$Parcelable with the same
 * IdentityCollection. That way, a Scheda reachable twice in the graph is written once and read
 * back as one object. read must mirror write's order exactly: strings first, then the count, then
 * the elements.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Categoria$$Parcelable implements Parcelable, ParcelWrapper<Categoria> {
  private Categoria categoria;

  public Categoria$$Parcelable(Categoria categoria) {
    this.categoria = categoria;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(categoria, parcel, flags, new IdentityCollection());
  }

  public static void write(Categoria categoria, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A Categoria already written in this pass is referenced by identity alone.
    int identity = identityMap.getKey(categoria);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(categoria));
      parcel.writeString(categoria.descrizione);
      parcel.writeString(categoria.tipo);
      parcel.writeString(categoria.allegato);
      parcel.writeString(categoria.id);
      // Writing -1 for null keeps a null list apart from an empty one, which writes 0.
      if (categoria.schede == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(categoria.schede.size());
        for (Scheda scheda: categoria.schede) {
          // Passing the shared identityMap down keeps identities unique across the whole nested
          // graph.
          Scheda$$Parcelable.write(scheda, parcel, flags, identityMap);
        }
      }
    }
  }

  public static Categoria read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // Throwing here stops a Categoria that is still being read from being returned half built.
      if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (Categoria) identityMap.get(identity);
    }
    // Reserving before the children are read makes this Categoria count as in progress while its
    // schede are read.
    int reservation = identityMap.reserve();
    Categoria categoria = new Categoria();
    identityMap.put(reservation, categoria);
    categoria.descrizione = parcel.readString();
    categoria.tipo = parcel.readString();
    categoria.allegato = parcel.readString();
    categoria.id = parcel.readString();
    int length = parcel.readInt();
    // -1 restores null; 0 gives an empty list; 3 reads three Scheda entries in order.
    if (length < 0) {
      categoria.schede = null;
    } else {
      ArrayList<Scheda> list;
      // The capacity is set from the stored count, so the list is not resized while elements are
      // added.
      list = new ArrayList<Scheda>(length);
      for (int i = 0; i < length; i++) {
        Scheda scheda = Scheda$$Parcelable.read(parcel, identityMap);
        list.add(scheda);
      }
      categoria.schede = list;
    }
    // Registered under the stream identity so later references in this parcel resolve to this
    // instance.
    identityMap.put(identity, categoria);
    return categoria;
  }

  @Override
  public Categoria getParcel() {
    return categoria;
  }

  public static final Parcelable.Creator<Categoria$$Parcelable> CREATOR = new Parcelable.Creator<Categoria$$Parcelable>() {
    @Override
    public Categoria$$Parcelable createFromParcel(Parcel parcel) {
      return new Categoria$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Categoria$$Parcelable[] newArray(int size) {
      return new Categoria$$Parcelable[size];
    }
  };
}
