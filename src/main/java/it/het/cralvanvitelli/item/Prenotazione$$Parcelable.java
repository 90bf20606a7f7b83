/*
 * Carries a Prenotazione across an Android Parcel and back. writeToParcel calls the static write
 * with a fresh IdentityCollection, which emits an identity key and then the five string fields.
 * PrenotazioneParcelableCreator calls the static read, which takes that key and then the strings
 * in the same order to fill a new Prenotazione. The parcel carries no field names, so read and
 * write must keep the same field order.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Prenotazione$$Parcelable
    implements Parcelable, ParcelWrapper<Prenotazione>
{

    private Prenotazione prenotazione$$0;
    /**
     * Android finds this static field by the exact name CREATOR when it rebuilds the wrapper, so
     * renaming or removing it breaks unmarshalling.
     */
    public static final Parcelable.Creator<Prenotazione$$Parcelable> CREATOR = new PrenotazioneParcelableCreator();

    public Prenotazione$$Parcelable(Prenotazione prenotazione$$1)
    {
        prenotazione$$0 = prenotazione$$1;
    }

    public static Prenotazione read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // an identity seen before resolves to the instance already read
        if (identityMap.containsKey(i)) {
            if (identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Prenotazione)identityMap.get(i);
        } else {
            int j = identityMap.reserve();
            Prenotazione prenotazione = new Prenotazione();
            identityMap.put(j, prenotazione);
            // Fields come back in the order write emitted them (note, id_evento, datainizio, id,
            // datafine), not in declaration order; all are strings, so no nested object is read.
            prenotazione.note = parcel.readString();
            prenotazione.id_evento = parcel.readString();
            prenotazione.datainizio = parcel.readString();
            prenotazione.id = parcel.readString();
            prenotazione.datafine = parcel.readString();
            identityMap.put(i, prenotazione);
            return prenotazione;
        }
    }

    public static void write(Prenotazione prenotazione, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(prenotazione);
        // getKey gives -1 for an instance not yet written with this collection; then a new key and
        // all fields are written, otherwise the existing key alone.
        if (j == -1) {
            parcel.writeInt(identityMap.put(prenotazione));
            parcel.writeString(prenotazione.note);
            parcel.writeString(prenotazione.id_evento);
            parcel.writeString(prenotazione.datainizio);
            parcel.writeString(prenotazione.id);
            parcel.writeString(prenotazione.datafine);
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
    public Prenotazione getParcel()
    {
        return prenotazione$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(prenotazione$$0, parcel, i, new IdentityCollection());
    }
}
