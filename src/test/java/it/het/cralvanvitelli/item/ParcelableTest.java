/*
 * Checks that the Parceler-generated wrappers for DettaglioScheda, Convenzione and Evento carry
 * every String field through a real android Parcel and back. fill uses reflection to set each
 * instance String field, inherited ones included, to "prefix.fieldName". roundTrip wraps the
 * object, writes it to a Parcel, rewinds, rebuilds it through the wrapper's CREATOR, unwraps it
 * and compares it with sameFields. An item repeated inside a list must come back as one shared
 * object, and null fields and empty lists must keep their state.
 */
package it.het.cralvanvitelli.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableTest {

    /** Rule: DettaglioScheda, Convenzione and Evento cross a real Parcel whole: every field, nulls, nested lists, shared items. */
    @Test
    public void detailsSurviveAParcel() throws Exception {
        Allegato img = fill(new Allegato(), "img");
        Allegato doc = fill(new Allegato(), "doc");
        // One String field is set to null so the round trip must restore null, not an empty
        // string.
        doc.id = null;
        Voto voto = fill(new Voto(), "voto");

        DettaglioScheda d = fill(new DettaglioScheda(), "d");
        d.note = null;
        // img is listed twice, so the round trip must restore a single shared object rather than
        // two copies.
        d.allegati = new ArrayList<>(Arrays.asList(img, doc, img));
        d.votoutente = voto;
        DettaglioScheda d2 = roundTrip(d, DettaglioScheda$$Parcelable.class);
        assertEquals(3, d2.allegati.size());
        assertSame(d2.allegati.get(0), d2.allegati.get(2));
        sameFields(img, d2.allegati.get(0));
        sameFields(doc, d2.allegati.get(1));
        sameFields(voto, d2.votoutente);

        Convenzione c = fill(new Convenzione(), "c");
        c.indirizzo = null;
        Convenzione c2 = roundTrip(c, Convenzione$$Parcelable.class);
        // fill only sets Strings, so lists and objects that were never assigned must still be null
        // after the trip.
        assertNull(c2.allegati);
        assertNull(c2.votoutente);

        Evento e = fill(new Evento(), "e");
        Prenotazione p = fill(new Prenotazione(), "p");
        e.prenotazioniutente = new ArrayList<>(Arrays.asList(p, fill(new Prenotazione(), "q"), p));
        e.partecipautente = fill(new Partecipa(), "part");
        // An empty list must arrive as an empty list, kept distinct from null.
        e.allegati = new ArrayList<>();
        e.votoutente = voto;
        Evento e2 = roundTrip(e, Evento$$Parcelable.class);
        assertEquals(3, e2.prenotazioniutente.size());
        assertSame(e2.prenotazioniutente.get(0), e2.prenotazioniutente.get(2));
        sameFields(p, e2.prenotazioniutente.get(0));
        // The middle booking has no second reference, so it is compared with the original object
        // taken from e.
        sameFields(e.prenotazioniutente.get(1), e2.prenotazioniutente.get(1));
        sameFields(e.partecipautente, e2.partecipautente);
        sameFields(voto, e2.votoutente);
        assertNotNull(e2.allegati);
        assertEquals(0, e2.allegati.size());
    }

    private static <T> T roundTrip(T in, Class<?> wrapper) throws Exception {
        Parcelable wrapped = Parcels.wrap(in);
        // Parcels.wrap must pick the generated wrapper class the caller names; anything else fails
        // here.
        assertEquals(wrapper, wrapped.getClass());
        Parcel parcel = Parcel.obtain();
        wrapped.writeToParcel(parcel, 0);
        // Rewinding is required because writing leaves the position at the end, where reading
        // would find nothing.
        parcel.setDataPosition(0);
        // CREATOR is read by reflection from the wrapper's static field, the same entry point
        // Android uses when unparceling.
        Parcelable.Creator<?> creator = (Parcelable.Creator<?>) wrapper.getField("CREATOR").get(null);
        T out = Parcels.unwrap((Parcelable) creator.createFromParcel(parcel));
        // Reading must consume exactly the bytes written; if the writer and reader disagree on any
        // field, the position stops short of the size.
        assertEquals("bytes left unread", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        // A distinct instance shows the value was rebuilt from the Parcel rather than handed back
        // by reference.
        assertNotSame(in, out);
        sameFields(in, out);
        return out;
    }

    private static <T> T fill(T o, String prefix) throws Exception {
        for (Field f : stringFields(o.getClass())) {
            // For prefix "d", a field named note becomes "d.note", so every value is unique and a
            // field read into the wrong slot shows up.
            f.set(o, prefix + "." + f.getName());
        }
        return o;
    }

    private static void sameFields(Object expected, Object actual) throws Exception {
        assertEquals(expected.getClass(), actual.getClass());
        for (Field f : stringFields(expected.getClass())) {
            // The field name is the assertion message, which points a failure at the exact field.
            assertEquals(f.getName(), f.get(expected), f.get(actual));
        }
    }

    private static ArrayList<Field> stringFields(Class<?> type) {
        ArrayList<Field> out = new ArrayList<>();
        // Walks up the superclass chain and stops at Object, so fields declared in base classes
        // are filled and compared too.
        for (Class<?> k = type; k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                // Static fields are skipped because they belong to the class, not the instance,
                // and would not travel in a Parcel.
                if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())) {
                    // Needed because the fields may be private or package-private.
                    f.setAccessible(true);
                    out.add(f);
                }
            }
        }
        return out;
    }
}
