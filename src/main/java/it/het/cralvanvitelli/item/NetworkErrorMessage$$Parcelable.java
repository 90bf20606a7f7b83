/*
 * Serializes NetworkErrorMessage for Android Parcels in Parceler's layout. write emits an int key
 * and, the first time it meets an instance in a pass, that instance's message. read mirrors that
 * order: it returns the earlier instance when a key repeats, and otherwise builds a new one and
 * fills message. writeToParcel gives each call a fresh IdentityCollection, and CREATOR is the
 * field Android uses to rebuild the wrapper.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one NetworkErrorMessage for a Parcel. getParcel returns the instance given to the
 * constructor.
 */
public class NetworkErrorMessage$$Parcelable
    implements Parcelable, ParcelWrapper<NetworkErrorMessage>
{

    private NetworkErrorMessage networkErrorMessage$$0;
    public static final Parcelable.Creator<NetworkErrorMessage$$Parcelable> CREATOR = new NetworkErrorMessageParcelableCreator();

    public NetworkErrorMessage$$Parcelable(NetworkErrorMessage networkErrorMessage)
    {
        networkErrorMessage$$0 = networkErrorMessage;
    }

    /**
     * Expects an int key and then the message string, as write produces them.
     */
    public static NetworkErrorMessage read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // an identity seen before resolves to the instance already read
        if (identityMap.containsKey(i)) {
            // With a single string field, nothing read while this instance is reserved can refer
            // back to it.
            if (identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (NetworkErrorMessage)identityMap.get(i);
        } else {
            // The instance is registered in a reserved slot before its field is read. It is
            // stored under key i only once it is set.
            int j = identityMap.reserve();
            NetworkErrorMessage networkErrorMessage = new NetworkErrorMessage();
            identityMap.put(j, networkErrorMessage);
            // Parcel.readString returns null where writeString was given null, so a message
            // missing from the server body stays null across the parcel.
            networkErrorMessage.message = parcel.readString();
            identityMap.put(i, networkErrorMessage);
            return networkErrorMessage;
        }
    }

    /**
     * A new NetworkErrorMessage gets a fresh key plus its message. A repeat within the same pass
     * writes just its earlier key.
     */
    public static void write(NetworkErrorMessage networkErrorMessage, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(networkErrorMessage);
        if (j == -1) {
            // The key is written before the message, the order in which read consumes them.
            parcel.writeInt(identityMap.put(networkErrorMessage));
            parcel.writeString(networkErrorMessage.message);
        } else {
            parcel.writeInt(j);
        }
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public NetworkErrorMessage getParcel()
    {
        return networkErrorMessage$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Each call uses a new IdentityCollection, so keys never carry over between writes.
        write(networkErrorMessage$$0, parcel, i, new IdentityCollection());
    }
}
