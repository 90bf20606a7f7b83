/*
 * Builds an event detail screen from a hand-made Evento and a stored user, presses its floating
 * button and reads whichever dialog appears, so each seat rule is checked from the shown text
 * alone. event fixes the user's member flag, the seat counts and any booking of the user's own;
 * fab, limit and message open and read the booking dialog or the message dialog.
 */
package it.het.cralvanvitelli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import it.het.cralvanvitelli.item.Allegato;
import it.het.cralvanvitelli.item.Evento;
import it.het.cralvanvitelli.item.Partecipa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ParticipateRulesTest {

    /**
     * Stores a token and a user whose JSON holds only an account and the given flgsocio, with
     * commit so the activity reads them when it is created.
     */
    static DSActivity event(String flgsocio, String posti, String occupati, String postimax, String postimaxsoci, Partecipa own) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putString("token", "t")
                .putString("user", "{\"account\":\"a\",\"flgsocio\":\"" + flgsocio + "\"}").commit();
        Evento e = new Evento();
        e.id = "9";
        e.tipo = "D";
        e.titolo = e.descrizione = e.note = e.telefono = e.email = e.sitoweb = e.facebook = e.coordinate = "";
        e.datainizio = e.datafine = "2099-01-01";
        e.allegati = new ArrayList<Allegato>();
        e.posti = posti;
        e.occupati = occupati;
        e.postimax = postimax;
        e.postimaxsoci = postimaxsoci;
        e.partecipautente = own;
        // Opened as an event, "E", with the Evento wrapped by Parceler.
        Intent i = new Intent(app, DSActivity.class).putExtra(app.getPackageName() + ".tipo", "E")
                .putExtra(app.getPackageName() + ".dettaglioScheda", Parcels.wrap(e));
        return Robolectric.buildActivity(DSActivity.class, i).setup().get();
    }

    static Dialog fab(DSActivity ds, String tag) {
        ds.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first so the dialog fragment is added; the booking dialog is tagged
        // "ParticipateDialog", a plain message "dialog".
        return ((DialogFragment) ds.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static String limit(DSActivity ds) {
        Dialog d = fab(ds, "ParticipateDialog");
        // Joins the title, which holds the cap, with the starting quantity, for example "(max 4):
        // 1".
        return text(d, R.id.numpostiTit) + " " + text(d, R.id.qtaLabel);
    }

    static String message(DSActivity ds) {
        return text(fab(ds, "dialog"), android.R.id.message);
    }

    // Rule: the seat cap is postimaxsoci for members ("S", case and spaces ignored), postimax otherwise, a cap of 0 refuses.
    @Test
    public void memberAndNonMemberCaps() {
        // " s " counts as a member, so the cap is postimaxsoci, 4; the free seats, 40 − 5 = 35,
        // leave it whole.
        assertEquals("Seleziona il numero di posti (max 4): 1", limit(event(" s ", "40", "5", "2", "4", null)));
        assertEquals("Seleziona il numero di posti (max 2): 1", limit(event("I", "40", "5", "2", "4", null)));
        // A non-member with postimax "0" gets this message instead of the booking dialog.
        assertEquals("Evento non prenotabile per il tuo profilo utente!", message(event("D", "8", "6", "0", "4", null)));
    }

    // Rule: the cap is cut to the free seats, the user's own seats count as free, the quantity never drops below 1.
    @Test
    public void freeSeatsAndOwnSeats() {
        // The member cap of 4 is cut to the free seats, 8 − 6 = 2.
        assertEquals("Seleziona il numero di posti (max 2): 1", limit(event("S", "8", "6", "2", "4", null)));
        // With no free seats and no booking of the user's own, the button is hidden.
        assertEquals(View.GONE, event("S", "8", "8", "2", "4", null).findViewById(R.id.fab).getVisibility());
        // The event is full, but the user's own 3 seats count as free: min(4, 0 + 3) = 3, and the
        // quantity starts at the booked 3; the cancel button appears because a booking exists.
        Dialog d = fab(event("S", "8", "8", "2", "4", new Partecipa("1", "9", "E", "3", "D", "I")), "ParticipateDialog");
        assertEquals("Seleziona il numero di posti (max 3): 3", text(d, R.id.numpostiTit) + " " + text(d, R.id.qtaLabel));
        assertEquals(View.VISIBLE, d.findViewById(R.id.cancella).getVisibility());
        // Four presses down from 3 stop at 1.
        for (int i = 0; i < 4; i++) d.findViewById(R.id.leftButton).performClick();
        assertEquals("1", text(d, R.id.qtaLabel));
    }

    // Rule: a confirmed (C) or paid (P) booking only reports its seats, "un posto" for one.
    @Test
    public void confirmedBookingOnlyReports() {
        // A single seat reads "un posto"; three read "3 posti".
        assertEquals("Partecipazione confermata a questo evento per un posto!",
                message(event("S", "8", "8", "2", "4", new Partecipa("1", "9", "E", "1", "D", "C"))));
        assertEquals("Partecipazione confermata e pagata a questo evento per 3 posti!",
                message(event("S", "8", "8", "2", "4", new Partecipa("1", "9", "E", "3", "D", "P"))));
    }
}
