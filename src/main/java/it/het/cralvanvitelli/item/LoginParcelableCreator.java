/*
 * Gives Android a way to rebuild Login$$Parcelable: Login$$Parcelable.read reads the parcel with a
 * brand-new IdentityCollection and the result is wrapped, while newArray sizes arrays.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class LoginParcelableCreator
    implements Parcelable.Creator<Login$$Parcelable>
{

    LoginParcelableCreator()
    {
    }

    @Override
    public Login$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Login$$Parcelable(Login$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Login$$Parcelable[] newArray(int i)
    {
        return new Login$$Parcelable[i];
    }
}
