/*
 * Acts as the Parcelable.Creator for CalendarDay$$Parcelable: createFromParcel wraps the object
 * that CalendarDay$$Parcelable.read rebuilds with a new IdentityCollection, and newArray returns a
 * null-filled array of length i.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class CalendarDayParcelableCreator
    implements Parcelable.Creator<CalendarDay$$Parcelable>
{

    CalendarDayParcelableCreator()
    {
    }

    @Override
    public CalendarDay$$Parcelable createFromParcel(Parcel parcel)
    {
        return new CalendarDay$$Parcelable(CalendarDay$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public CalendarDay$$Parcelable[] newArray(int i)
    {
        return new CalendarDay$$Parcelable[i];
    }
}
