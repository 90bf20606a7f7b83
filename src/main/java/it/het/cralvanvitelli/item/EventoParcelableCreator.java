/*
 * Rebuilds an Evento$$Parcelable by wrapping whatever Evento$$Parcelable.read returns for the
 * Parcel and a new IdentityCollection, and allocates arrays of that wrapper on request.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class EventoParcelableCreator
    implements Parcelable.Creator<Evento$$Parcelable>
{

    EventoParcelableCreator()
    {
    }

    @Override
    public Evento$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Evento$$Parcelable(Evento$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Evento$$Parcelable[] newArray(int i)
    {
        return new Evento$$Parcelable[i];
    }
}
