/*
 * Unpacks a FeedRSS$$Parcelable from a Parcel through its static read and a fresh
 * IdentityCollection, then wraps the result; newArray returns a null-filled array of size i.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class FeedRSSParcelableCreator
    implements Parcelable.Creator<FeedRSS$$Parcelable>
{

    FeedRSSParcelableCreator()
    {
    }

    @Override
    public FeedRSS$$Parcelable createFromParcel(Parcel parcel)
    {
        return new FeedRSS$$Parcelable(FeedRSS$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public FeedRSS$$Parcelable[] newArray(int i)
    {
        return new FeedRSS$$Parcelable[i];
    }
}
