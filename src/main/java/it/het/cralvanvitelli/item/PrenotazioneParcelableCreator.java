/*
 * Rebuilds a Prenotazione$$Parcelable by passing the Parcel and a fresh IdentityCollection to
 * Prenotazione$$Parcelable.read, which reads a key and five strings, and wraps the result;
 * newArray sizes typed arrays.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class PrenotazioneParcelableCreator
    implements Parcelable.Creator<Prenotazione$$Parcelable>
{

    PrenotazioneParcelableCreator()
    {
    }

    @Override
    public Prenotazione$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Prenotazione$$Parcelable(Prenotazione$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Prenotazione$$Parcelable[] newArray(int i)
    {
        return new Prenotazione$$Parcelable[i];
    }
}
