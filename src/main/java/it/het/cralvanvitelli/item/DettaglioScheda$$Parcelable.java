/*
 * Flattens a DettaglioScheda into an Android Parcel and rebuilds it from one. writeToParcel starts
 * a fresh IdentityCollection and calls the static write, which emits an identity key and then
 * every field. read consumes the same sequence in the same order. Nested Allegato and Voto values
 * go through their own wrappers' static write and read with the same collection, so an object met
 * twice in one pass is written once and restored as a single instance.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class DettaglioScheda$$Parcelable
        implements Parcelable, ParcelWrapper<DettaglioScheda> {
    private DettaglioScheda dettaglioScheda;
    public static final Parcelable.Creator<DettaglioScheda$$Parcelable> CREATOR = new DettaglioSchedaParcelableCreator();

    public DettaglioScheda$$Parcelable(DettaglioScheda scheda) {
        dettaglioScheda = scheda;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Identity keys only mean something within this one call, so the read that consumes this
        // parcel must start from an equally empty collection.
        write(dettaglioScheda, parcel, flags, new IdentityCollection());
    }

    public static void write(DettaglioScheda scheda, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An instance already written in this pass is emitted as its int key alone. For example,
        // if the same object reaches this method twice, the second call writes four bytes and read
        // returns the object it rebuilt the first time.
        int key = identityMap.getKey(scheda);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // On the first visit the object is registered and its new key written, then the fields
            // in a fixed order that read must mirror exactly. Reordering or inserting a field here
            // without the same change in read shifts every later value.
            parcel.writeInt(identityMap.put(scheda));
            parcel.writeString(scheda.note);
            parcel.writeString(scheda.coordinate);
            parcel.writeString(scheda.voto);
            parcel.writeString(scheda.id_categoria);
            parcel.writeString(scheda.categoria);
            parcel.writeString(scheda.facebook);
            parcel.writeString(scheda.datainizio);
            // -1 marks a null list
            if (scheda.allegati == null) {
                parcel.writeInt(-1);
            } else {
                // The size prefix tells read how many nested records follow. An empty list writes
                // 0 and comes back as an empty ArrayList, kept distinct from null.
                parcel.writeInt(scheda.allegati.size());
                for (Allegato allegato : scheda.allegati) {
                    Allegato$$Parcelable.write(allegato, parcel, flags, identityMap);
                }
            }
            parcel.writeString(scheda.datafine);
            parcel.writeString(scheda.descrizione);
            parcel.writeString(scheda.sitoweb);
            Voto$$Parcelable.write(scheda.votoutente, parcel, flags, identityMap);
            parcel.writeString(scheda.id);
            parcel.writeString(scheda.telefono);
            parcel.writeString(scheda.email);
            parcel.writeString(scheda.numvoti);
        }
    }

    @Override
    public DettaglioScheda getParcel() {
        return dettaglioScheda;
    }

    public static DettaglioScheda read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        DettaglioScheda result;
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DettaglioScheda) identityMap.get(identity);
        }
        // The blank object is registered under a reserved key before any field is read. At the end
        // it is stored under the key read from the parcel, which is the key that later
        // back-references carry.
        int reservation = identityMap.reserve();
        DettaglioScheda scheda = new DettaglioScheda();
        identityMap.put(reservation, scheda);
        scheda.note = parcel.readString();
        scheda.coordinate = parcel.readString();
        scheda.voto = parcel.readString();
        scheda.id_categoria = parcel.readString();
        scheda.categoria = parcel.readString();
        scheda.facebook = parcel.readString();
        scheda.datainizio = parcel.readString();
        int allegatiSize = parcel.readInt();
        // Any negative count, not only -1, restores null.
        if (allegatiSize < 0) {
            scheda.allegati = null;
        } else {
            ArrayList<Allegato> allegati = new ArrayList<Allegato>(allegatiSize);
            for (int i = 0; i < allegatiSize; i++) {
                allegati.add(Allegato$$Parcelable.read(parcel, identityMap));
            }
            scheda.allegati = allegati;
        }
        scheda.datafine = parcel.readString();
        scheda.descrizione = parcel.readString();
        scheda.sitoweb = parcel.readString();
        scheda.votoutente = Voto$$Parcelable.read(parcel, identityMap);
        scheda.id = parcel.readString();
        scheda.telefono = parcel.readString();
        scheda.email = parcel.readString();
        scheda.numvoti = parcel.readString();
        result = scheda;
        identityMap.put(identity, result);
        return result;
    }

}
