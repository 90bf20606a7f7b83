/*
 * Turns a Parcel into a Scheda$$Parcelable by running Scheda$$Parcelable.read with a new
 * IdentityCollection and wrapping the rebuilt Scheda; newArray returns a null-filled array of size
 * i.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class SchedaParcelableCreator
    implements Parcelable.Creator<Scheda$$Parcelable>
{

    SchedaParcelableCreator()
    {
    }

    @Override
    public Scheda$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Scheda$$Parcelable(Scheda$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Scheda$$Parcelable[] newArray(int i)
    {
        return new Scheda$$Parcelable[i];
    }
}
