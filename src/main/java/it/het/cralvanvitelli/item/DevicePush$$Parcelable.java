/*
 * Parcels a DevicePush as an identity key followed by three strings, and rebuilds it by reading
 * them back in the same order. writeToParcel begins a new IdentityCollection for each top-level
 * write. A repeated instance within that write becomes a bare key and is restored as the same
 * object.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class DevicePush$$Parcelable
        implements Parcelable, ParcelWrapper<DevicePush> {
    private DevicePush devicePush;
    public static final Parcelable.Creator<DevicePush$$Parcelable> CREATOR = new DevicePushParcelableCreator();

    public DevicePush$$Parcelable(DevicePush push) {
        devicePush = push;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(devicePush, parcel, flags, new IdentityCollection());
    }

    public static void write(DevicePush push, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A known instance is written as its key only. read then returns the object it rebuilt
        // earlier instead of reading fields.
        int key = identityMap.getKey(push);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(push));
            // The order here is os, appid, devicetoken, unlike the constructor's os, devicetoken,
            // appid. read follows this order.
            parcel.writeString(push.os);
            parcel.writeString(push.appid);
            parcel.writeString(push.devicetoken);
        }
    }

    @Override
    public DevicePush getParcel() {
        return devicePush;
    }

    public static DevicePush read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        DevicePush result;
        if (identityMap.containsKey(identity)) {
            // A key that is known but only reserved means the object is still being built, so
            // reading stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DevicePush) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        DevicePush push = new DevicePush();
        identityMap.put(reservation, push);
        push.os = parcel.readString();
        push.appid = parcel.readString();
        push.devicetoken = parcel.readString();
        result = push;
        identityMap.put(identity, result);
        return result;
    }

}
