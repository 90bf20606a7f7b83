/*
 * Turns a Parcel back into a Categoria$$Parcelable by wrapping what Categoria$$Parcelable.read
 * returns when given an empty IdentityCollection; newArray gives an array of the requested size
 * with every slot null.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class CategoriaParcelableCreator
    implements Parcelable.Creator<Categoria$$Parcelable>
{

    CategoriaParcelableCreator()
    {
    }

    @Override
    public Categoria$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Categoria$$Parcelable(Categoria$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Categoria$$Parcelable[] newArray(int i)
    {
        return new Categoria$$Parcelable[i];
    }
}
