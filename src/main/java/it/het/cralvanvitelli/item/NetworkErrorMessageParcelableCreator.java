/*
 * Rebuilds a NetworkErrorMessage$$Parcelable from a Parcel by calling
 * NetworkErrorMessage$$Parcelable.read with a fresh IdentityCollection and wrapping what it
 * returns; newArray returns a typed array of the requested length with all slots null.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class NetworkErrorMessageParcelableCreator
    implements Parcelable.Creator<NetworkErrorMessage$$Parcelable>
{

    NetworkErrorMessageParcelableCreator()
    {
    }

    @Override
    public NetworkErrorMessage$$Parcelable createFromParcel(Parcel parcel)
    {
        return new NetworkErrorMessage$$Parcelable(NetworkErrorMessage$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public NetworkErrorMessage$$Parcelable[] newArray(int i)
    {
        return new NetworkErrorMessage$$Parcelable[i];
    }
}
