/*
 * Carries a Voto across an Android Parcel and back. The static write puts an identity key and then
 * five strings, and the static read takes the key and then the five strings in the same order to
 * fill a new Voto. writeToParcel and VotoParcelableCreator each supply a fresh IdentityCollection.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Voto$$Parcelable
    implements Parcelable, ParcelWrapper<Voto>
{

    private Voto voto$$0;
    /**
     * The exact name CREATOR is what Android looks up to rebuild this wrapper.
     */
    public static final Parcelable.Creator<Voto$$Parcelable> CREATOR = new VotoParcelableCreator();

    public Voto$$Parcelable(Voto voto)
    {
        voto$$0 = voto;
    }

    public static Voto read(Parcel parcel, IdentityCollection identityMap)
    {
        // This leading int is the identity key that write puts before the fields.
        int i = parcel.readInt();
        // an identity seen before resolves to the instance already read
        if (identityMap.containsKey(i)) {
            if (identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Voto)identityMap.get(i);
        } else {
            int j = identityMap.reserve();
            Voto voto = new Voto();
            identityMap.put(j, voto);
            // The order is note, tipo, voto, id_scheda, id, mirroring write; here voto.voto is the
            // field, since the local instance shares its name.
            voto.note = parcel.readString();
            voto.tipo = parcel.readString();
            voto.voto = parcel.readString();
            voto.id_scheda = parcel.readString();
            voto.id = parcel.readString();
            identityMap.put(i, voto);
            return voto;
        }
    }

    public static void write(Voto voto, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(voto);
        // With a fresh map, getKey returns -1, so a new key and all five strings are written; an
        // already-keyed instance gets only its key.
        if (j == -1) {
            parcel.writeInt(identityMap.put(voto));
            parcel.writeString(voto.note);
            parcel.writeString(voto.tipo);
            parcel.writeString(voto.voto);
            parcel.writeString(voto.id_scheda);
            parcel.writeString(voto.id);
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
    public Voto getParcel()
    {
        return voto$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(voto$$0, parcel, i, new IdentityCollection());
    }
}
