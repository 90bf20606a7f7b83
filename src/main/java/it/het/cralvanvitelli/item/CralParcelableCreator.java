/*
 * Wraps the result of Cral$$Parcelable.read, run on the incoming Parcel with a new
 * IdentityCollection, and creates Cral$$Parcelable arrays of the length asked for.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class CralParcelableCreator
    implements Parcelable.Creator<Cral$$Parcelable>
{

    CralParcelableCreator()
    {
    }

    @Override
    public Cral$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Cral$$Parcelable(Cral$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Cral$$Parcelable[] newArray(int i)
    {
        return new Cral$$Parcelable[i];
    }
}
