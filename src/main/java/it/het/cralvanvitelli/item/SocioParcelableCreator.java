/*
 * Rebuilds a Socio$$Parcelable: Socio$$Parcelable.read reads the key and eight strings with a
 * fresh IdentityCollection and the Socio is wrapped, while newArray allocates typed arrays.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class SocioParcelableCreator
    implements Parcelable.Creator<Socio$$Parcelable>
{

    SocioParcelableCreator()
    {
    }

    @Override
    public Socio$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Socio$$Parcelable(Socio$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Socio$$Parcelable[] newArray(int i)
    {
        return new Socio$$Parcelable[i];
    }
}
