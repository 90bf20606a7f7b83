/*
 * Turns a Parcel into a Partecipa$$Parcelable through Partecipa$$Parcelable.read, using a new
 * IdentityCollection on each call, and builds Partecipa$$Parcelable arrays of length i.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class PartecipaParcelableCreator
    implements Parcelable.Creator<Partecipa$$Parcelable>
{

    PartecipaParcelableCreator()
    {
    }

    @Override
    public Partecipa$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Partecipa$$Parcelable(Partecipa$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Partecipa$$Parcelable[] newArray(int i)
    {
        return new Partecipa$$Parcelable[i];
    }
}
