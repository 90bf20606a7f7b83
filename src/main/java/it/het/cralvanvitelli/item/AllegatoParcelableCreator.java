/*
 * Rebuilds an Allegato$$Parcelable from an Android Parcel by passing the parcel, with a fresh
 * IdentityCollection, to that wrapper's static read, and allocates typed arrays of the requested
 * length.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class AllegatoParcelableCreator
    implements Parcelable.Creator<Allegato$$Parcelable>
{

    AllegatoParcelableCreator()
    {
    }

    @Override
    public Allegato$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Allegato$$Parcelable(Allegato$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Allegato$$Parcelable[] newArray(int i)
    {
        return new Allegato$$Parcelable[i];
    }
}
