/*
 * Turns a Parcel into a Voto$$Parcelable by wrapping the Voto that Voto$$Parcelable.read rebuilds
 * with a new IdentityCollection, and allocates arrays of length i.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class VotoParcelableCreator
    implements Parcelable.Creator<Voto$$Parcelable>
{

    VotoParcelableCreator()
    {
    }

    @Override
    public Voto$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Voto$$Parcelable(Voto$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Voto$$Parcelable[] newArray(int i)
    {
        return new Voto$$Parcelable[i];
    }
}
