/*
 * Serializes FeedRSS for Android Parcels in Parceler's layout. write and read mirror each other
 * and share an IdentityCollection. write emits an int key and, the first time it meets an
 * instance, that instance's four strings. read resolves a known key to the earlier instance, or
 * else builds a new one field by field. writeToParcel starts each outer write with a fresh
 * collection, and CREATOR is the field Android looks up to rebuild the wrapper.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one FeedRSS for a Parcel. Parcels.wrap of the feed list finds this class by name and wraps
 * each entry in it. getParcel returns the instance given to the constructor.
 */
public class FeedRSS$$Parcelable
    implements Parcelable, ParcelWrapper<FeedRSS>
{

    /**
     * The wrapped entry, written by writeToParcel and returned by getParcel.
     */
    private FeedRSS feedRSS$$0;
    public static final Parcelable.Creator<FeedRSS$$Parcelable> CREATOR = new FeedRSSParcelableCreator();

    public FeedRSS$$Parcelable(FeedRSS feedRSS)
    {
        feedRSS$$0 = feedRSS;
    }

    /**
     * Expects an int key and then four strings: title, description, link, pubDate, the order write
     * produces them in. All four are strings, so a swap on one side only would go unnoticed.
     */
    public static FeedRSS read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // an identity seen before resolves to the instance already read
        if (identityMap.containsKey(i)) {
            // FeedRSS holds only strings, so no field read can refer back to an instance that is
            // still reserved here.
            if (identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (FeedRSS)identityMap.get(i);
        } else {
            // The instance is registered in a reserved slot before its fields are read. It is
            // stored under key i only once all are set.
            int j = identityMap.reserve();
            FeedRSS feedRSS = new FeedRSS();
            // Registering before the reads is what lets the check above spot a reference to an
            // instance that is still being filled.
            identityMap.put(j, feedRSS);
            feedRSS.title = parcel.readString();
            feedRSS.description = parcel.readString();
            feedRSS.link = parcel.readString();
            feedRSS.pubDate = parcel.readString();
            identityMap.put(i, feedRSS);
            return feedRSS;
        }
    }

    /**
     * A new FeedRSS gets a fresh key plus four strings. A repeat within the same pass writes just
     * its earlier key.
     */
    public static void write(FeedRSS feedRSS, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(feedRSS);
        if (j == -1) {
            // put assigns the key and records the instance, and the key goes out before the
            // strings, where read expects it.
            parcel.writeInt(identityMap.put(feedRSS));
            parcel.writeString(feedRSS.title);
            parcel.writeString(feedRSS.description);
            parcel.writeString(feedRSS.link);
            parcel.writeString(feedRSS.pubDate);
        } else {
            parcel.writeInt(j);
        }
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public FeedRSS getParcel()
    {
        return feedRSS$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Each call uses a new IdentityCollection, so keys never carry over between writes.
        write(feedRSS$$0, parcel, i, new IdentityCollection());
    }
}
