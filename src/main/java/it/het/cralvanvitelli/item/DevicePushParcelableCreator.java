/*
 * Creator for DevicePush$$Parcelable: it hands unpacking to DevicePush$$Parcelable.read with a
 * newly made IdentityCollection, wraps the result, and makes arrays of the requested length.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class DevicePushParcelableCreator
    implements Parcelable.Creator<DevicePush$$Parcelable>
{

    DevicePushParcelableCreator()
    {
    }

    @Override
    public DevicePush$$Parcelable createFromParcel(Parcel parcel)
    {
        return new DevicePush$$Parcelable(DevicePush$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public DevicePush$$Parcelable[] newArray(int i)
    {
        return new DevicePush$$Parcelable[i];
    }
}
