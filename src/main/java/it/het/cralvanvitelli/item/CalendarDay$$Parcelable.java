/*
 * Lets a CalendarDay cross an Android Parcel as an identity number followed by its tipo string and
 * its Date. The same identity scheme as the other wrappers applies: a repeat object writes only
 * its number, and read maps that number back to the instance already built. read pulls values back
 * in the same order write emits them.
 */
package it.het.cralvanvitelli.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalendarDay$$Parcelable implements Parcelable, ParcelWrapper<CalendarDay> {
  private CalendarDay calendarDay;

  public CalendarDay$$Parcelable(CalendarDay calendarDay) {
    this.calendarDay = calendarDay;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(calendarDay, parcel, flags, new IdentityCollection());
  }

  public static void write(CalendarDay calendarDay, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the object is new in this write pass, so its fields must follow.
    int identity = identityMap.getKey(calendarDay);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(calendarDay));
      parcel.writeString(calendarDay.tipo);
      // The Date goes through Java serialization instead of a primitive writer, so read must cast
      // the result of readSerializable back to Date.
      parcel.writeSerializable(calendarDay.day);
    }
  }

  public static CalendarDay read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity here means the object is still being built, so returning it would hand
      // out a half-filled instance; read stops instead.
      if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (CalendarDay) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    // Built with the no-argument constructor, then filled field by field in the order write used.
    CalendarDay calendarDay = new CalendarDay();
    identityMap.put(reservation, calendarDay);
    calendarDay.tipo = parcel.readString();
    calendarDay.day = (Date)parcel.readSerializable();
    // Registered under the stream identity so later references in the same parcel return this same
    // object.
    identityMap.put(identity, calendarDay);
    return calendarDay;
  }

  @Override
  public CalendarDay getParcel() {
    return calendarDay;
  }

  public static final Parcelable.Creator<CalendarDay$$Parcelable> CREATOR = new Parcelable.Creator<CalendarDay$$Parcelable>() {
    @Override
    public CalendarDay$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level parcel gets a fresh IdentityCollection, so identities are shared only
      // inside one object graph.
      return new CalendarDay$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CalendarDay$$Parcelable[] newArray(int size) {
      return new CalendarDay$$Parcelable[size];
    }
  };
}
