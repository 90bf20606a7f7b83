/*
 * Carries a Scheda across an Android Parcel and back. The static write emits an identity key and
 * then seven strings, and the static read consumes the key and the same seven strings in the same
 * order to fill a new Scheda. writeToParcel and SchedaParcelableCreator each start a fresh
 * IdentityCollection, so keys are scoped to one parcelled object.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Scheda$$Parcelable
    implements Parcelable, ParcelWrapper<Scheda>
{

    private Scheda scheda$$0;
    /**
     * Android finds this static field by the exact name CREATOR to rebuild the wrapper, so it must
     * keep that name.
     */
    public static final Parcelable.Creator<Scheda$$Parcelable> CREATOR = new SchedaParcelableCreator();

    public Scheda$$Parcelable(Scheda scheda$$1)
    {
        scheda$$0 = scheda$$1;
    }

    public static Scheda read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // an identity seen before resolves to the instance already read
        if (identityMap.containsKey(i)) {
            if (identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Scheda)identityMap.get(i);
        } else {
            int j = identityMap.reserve();
            Scheda scheda = new Scheda();
            identityMap.put(j, scheda);
            // The order is descrizione, tipo, allegatocategoria, indirizzo, datainizio, id,
            // datafine, matching write step for step; a one-field shift would put each string into
            // the wrong field.
            scheda.descrizione = parcel.readString();
            scheda.tipo = parcel.readString();
            scheda.allegatocategoria = parcel.readString();
            scheda.indirizzo = parcel.readString();
            scheda.datainizio = parcel.readString();
            scheda.id = parcel.readString();
            scheda.datafine = parcel.readString();
            identityMap.put(i, scheda);
            return scheda;
        }
    }

    public static void write(Scheda scheda, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(scheda);
        // With the fresh collection from writeToParcel, the first Scheda is unseen, so the parcel
        // gets its new key and seven strings; writing the same instance again with that collection
        // would add only the key.
        if (j == -1) {
            parcel.writeInt(identityMap.put(scheda));
            parcel.writeString(scheda.descrizione);
            parcel.writeString(scheda.tipo);
            parcel.writeString(scheda.allegatocategoria);
            parcel.writeString(scheda.indirizzo);
            parcel.writeString(scheda.datainizio);
            parcel.writeString(scheda.id);
            parcel.writeString(scheda.datafine);
        } else {
            parcel.writeInt(j);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Scheda getParcel()
    {
        return scheda$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(scheda$$0, parcel, i, new IdentityCollection());
    }
}
