/*
 * Rebuilds DettaglioScheda$$Parcelable instances from a Parcel: each createFromParcel call starts
 * a fresh IdentityCollection and passes it with the parcel to the wrapper's static read, and
 * newArray returns a null-filled typed array of length i.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class DettaglioSchedaParcelableCreator
    implements Parcelable.Creator<DettaglioScheda$$Parcelable>
{

    DettaglioSchedaParcelableCreator()
    {
    }

    @Override
    public DettaglioScheda$$Parcelable createFromParcel(Parcel parcel)
    {
        return new DettaglioScheda$$Parcelable(DettaglioScheda$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public DettaglioScheda$$Parcelable[] newArray(int i)
    {
        return new DettaglioScheda$$Parcelable[i];
    }
}
