/*
 * Serializes Login for Android Parcels in Parceler's layout. write emits the Login's key and its
 * user and password strings, then hands the nested DevicePush to DevicePush$$Parcelable with the
 * same IdentityCollection, so both share one identity record. read consumes the same sequence to
 * rebuild the Login and its device. writeToParcel opens a fresh collection for each call, and
 * CREATOR is the field Android uses to rebuild the wrapper.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one Login for a Parcel. getParcel returns the instance given to the constructor.
 */
public class Login$$Parcelable
    implements Parcelable, ParcelWrapper<Login>
{

    private Login login$$0;
    public static final Parcelable.Creator<Login$$Parcelable> CREATOR = new LoginParcelableCreator();

    public Login$$Parcelable(Login login)
    {
        login$$0 = login;
    }

    /**
     * Expects an int key, user and password, then the nested DevicePush, in the order write
     * produces them. Any change must be made on both sides at once.
     */
    public static Login read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // an identity seen before resolves to the instance already read
        if (identityMap.containsKey(i)) {
            // Reached when a nested read, such as the device's, refers back to a Login whose
            // fields are still being read.
            if (identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Login)identityMap.get(i);
        } else {
            // The instance is registered in a reserved slot before its fields are read. It is
            // stored under key i only once all are set.
            int j = identityMap.reserve();
            Login login = new Login();
            // The reservation is in place before DevicePush$$Parcelable.read runs, so a reference
            // back to this Login is caught.
            identityMap.put(j, login);
            login.user = parcel.readString();
            login.password = parcel.readString();
            // A null device was written as the collection's null key and reads back as null.
            login.device = DevicePush$$Parcelable.read(parcel, identityMap);
            identityMap.put(i, login);
            return login;
        }
    }

    /**
     * A new Login gets a fresh key, its two strings and its DevicePush, which shares this
     * identityMap. A repeat within the same pass writes just its earlier key.
     */
    public static void write(Login login, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(login);
        if (j == -1) {
            // The key comes before the fields, so read can resolve repeats before reading anything
            // else.
            parcel.writeInt(identityMap.put(login));
            parcel.writeString(login.user);
            parcel.writeString(login.password);
            // The same flags and collection are passed on, so the device's identity is tracked
            // within this pass.
            DevicePush$$Parcelable.write(login.device, parcel, i, identityMap);
        } else {
            parcel.writeInt(j);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Login getParcel()
    {
        return login$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Each call uses a new IdentityCollection, so keys never carry over between writes.
        write(login$$0, parcel, i, new IdentityCollection());
    }
}
