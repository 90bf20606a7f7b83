/*
 * Rebuilds a Convenzione$$Parcelable by sending the parcel to Convenzione$$Parcelable.read with a
 * fresh IdentityCollection, so identity keys start over for each top-level object; newArray
 * allocates arrays of length i.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class ConvenzioneParcelableCreator
    implements Parcelable.Creator<Convenzione$$Parcelable>
{

    ConvenzioneParcelableCreator()
    {
    }

    @Override
    public Convenzione$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Convenzione$$Parcelable(Convenzione$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Convenzione$$Parcelable[] newArray(int i)
    {
        return new Convenzione$$Parcelable[i];
    }
}
