/*
 * Parcels a Partecipa as an identity key followed by six strings, and rebuilds it by reading them
 * back in the same order. Evento$$Parcelable calls the static write and read with its own
 * IdentityCollection, so a Partecipa repeated within one Evento pass is written once.
 * writeToParcel starts a fresh collection when a Partecipa is parceled on its own.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Partecipa$$Parcelable
        implements Parcelable, ParcelWrapper<Partecipa> {
    private Partecipa partecipa;
    public static final Parcelable.Creator<Partecipa$$Parcelable> CREATOR = new PartecipaParcelableCreator();

    public Partecipa$$Parcelable(Partecipa partecipa) {
        this.partecipa = partecipa;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(partecipa, parcel, flags, new IdentityCollection());
    }

    public static void write(Partecipa partecipa, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this pass; for any other instance
        // only the key is emitted.
        int key = identityMap.getKey(partecipa);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(partecipa));
            // The wire order is tipo, id_scheda, numposti, flagsta, id, tipoevento, which differs
            // from the constructor's order. read must keep this sequence.
            parcel.writeString(partecipa.tipo);
            parcel.writeString(partecipa.id_scheda);
            parcel.writeString(partecipa.numposti);
            parcel.writeString(partecipa.flagsta);
            parcel.writeString(partecipa.id);
            parcel.writeString(partecipa.tipoevento);
        }
    }

    @Override
    public Partecipa getParcel() {
        return partecipa;
    }

    public static Partecipa read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        Partecipa result;
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Partecipa) identityMap.get(identity);
        }
        // The object is registered before its fields are read. The final put files it under the
        // parcel's key, so later back-references resolve to this object.
        int reservation = identityMap.reserve();
        Partecipa partecipa = new Partecipa();
        identityMap.put(reservation, partecipa);
        partecipa.tipo = parcel.readString();
        partecipa.id_scheda = parcel.readString();
        partecipa.numposti = parcel.readString();
        partecipa.flagsta = parcel.readString();
        partecipa.id = parcel.readString();
        partecipa.tipoevento = parcel.readString();
        result = partecipa;
        identityMap.put(identity, result);
        return result;
    }

}
