/*
 * Carries a Socio across an Android Parcel and back. The static write emits an identity key and
 * then eight strings, and the static read reads that key and then the eight strings in the same
 * order into a new Socio. The field order is the only thing that ties the two ends together,
 * because the parcel holds no names.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Socio$$Parcelable
    implements Parcelable, ParcelWrapper<Socio>
{

    private Socio socio$$0;
    /**
     * Android finds this static field by the exact name CREATOR to unmarshal the wrapper.
     */
    public static final Parcelable.Creator<Socio$$Parcelable> CREATOR = new SocioParcelableCreator();

    public Socio$$Parcelable(Socio socio$$1)
    {
        socio$$0 = socio$$1;
    }

    public static Socio read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // an identity seen before resolves to the instance already read
        if (identityMap.containsKey(i)) {
            if (identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Socio)identityMap.get(i);
        } else {
            int j = identityMap.reserve();
            Socio socio = new Socio();
            identityMap.put(j, socio);
            // The order is uteins, cognome, sede, datins, flgsocio, nome, account, email, exactly
            // as write emits them; adding a field means adding it at the same position in both
            // methods.
            socio.uteins = parcel.readString();
            socio.cognome = parcel.readString();
            socio.sede = parcel.readString();
            socio.datins = parcel.readString();
            socio.flgsocio = parcel.readString();
            socio.nome = parcel.readString();
            socio.account = parcel.readString();
            socio.email = parcel.readString();
            identityMap.put(i, socio);
            return socio;
        }
    }

    public static void write(Socio socio, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(socio);
        // -1 from getKey marks an instance not yet written with this map; it then gets a fresh key
        // ahead of its fields, while a repeat writes only its old key.
        if (j == -1) {
            parcel.writeInt(identityMap.put(socio));
            parcel.writeString(socio.uteins);
            parcel.writeString(socio.cognome);
            parcel.writeString(socio.sede);
            parcel.writeString(socio.datins);
            parcel.writeString(socio.flgsocio);
            parcel.writeString(socio.nome);
            parcel.writeString(socio.account);
            parcel.writeString(socio.email);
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
    public Socio getParcel()
    {
        return socio$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Each call starts a new IdentityCollection, matching the fresh one SocioParcelableCreator
        // gives read, so keys never carry over between parcels; the flags i are passed along but
        // write does not use them.
        write(socio$$0, parcel, i, new IdentityCollection());
    }
}
