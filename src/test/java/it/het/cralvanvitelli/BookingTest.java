/*
 * Drives the app from the main screen through categories and schede to a detail screen, where it
 * books, changes and cancels seats, joins and leaves a draw, and walks a calendar month by month.
 * Each UI action goes through small helpers that click a view and drain the main looper. Each
 * server-side effect is checked by reading the fake server's tables through Portal.server. The
 * helpers accept either an Activity or a Dialog, so the same lookups work on screens and on dialog
 * fragments.
 */
package it.het.cralvanvitelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Clicks the row at adapter position p. Portal.await holds until that holder exists, because
     * findViewHolderForAdapterPosition returns null until the list has been filled and laid out.
     */
    static void row(Activity a, int p) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        Portal.await(() -> rv.findViewHolderForAdapterPosition(p) != null);
        rv.findViewHolderForAdapterPosition(p).itemView.performClick();
    }

    /**
     * Opens the detail of one scheda the way a user does: button b4 on the main screen, then row
     * categoria of the category list, then row scheda of the schede list. Each screen is reached
     * with Portal.next from the one before it.
     */
    static DSActivity detail(int categoria, int scheda) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.b4).performClick();
        CategorieActivity cat = Portal.next(main, CategorieActivity.class);
        row(cat, categoria);
        SchedeActivity schede = Portal.next(cat, SchedeActivity.class);
        row(schede, scheda);
        return Portal.next(schede, DSActivity.class);
    }

    /**
     * Finds a view in either an Activity or a Dialog; any other argument fails the cast.
     */
    static View view(Object on, int id) {
        return on instanceof Activity ? ((Activity) on).findViewById(id) : ((Dialog) on).findViewById(id);
    }

    static void tap(Object on, int id) {
        view(on, id).performClick();
        // Idling the main looper runs the work the click posted, such as showing a dialog
        // fragment, before the next lookup or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Object on, int id) {
        return ((TextView) view(on, id)).getText().toString();
    }

    /**
     * The tag is the one the dialog fragment was shown with; the cast fails if no fragment carries
     * it.
     */
    static Dialog dialog(Activity a, String tag) {
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /**
     * Returns the message of the "dialog" fragment, then presses its positive button so the next
     * action starts with no alert on top.
     */
    static String shown(Activity a) {
        Portal.settle(a);
        String m = Portal.message(a);
        ((AlertDialog) dialog(a, "dialog")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }

    /**
     * Returns mario.rossi's booked seats for scheda id followed by the scheda's occupied total,
     * for example "3 of 8". Returns null when he has no participation row for that scheda.
     */
    static String seats(String id) {
        for (JsonElement e : Portal.server.table("partecipazioni").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("account").getAsString().equals("mario.rossi") && p.get("id_scheda").getAsString().equals(id))
                return p.get("numposti").getAsString() + " of " + Portal.server.scheda(id).get("occupati").getAsString();
        }
        return null;
    }

    // Book seats on a D event, change and cancel the booking; join and leave an R draw.
    @Test
    public void bookChangeCancelAndDraw() {
        Context app = RuntimeEnvironment.getApplication();
        // Logs in by writing a server-issued token and the member's JSON into the preferences
        // named after the app, so the detail screen opens as mario.rossi.
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putString("token", Portal.server.issueToken("mario.rossi"))
                .putString("user", Portal.server.member("mario.rossi").toString()).commit();
        DSActivity ds = detail(0, 0);
        assertEquals("Serata di commedia napoletana", text(ds, R.id.titolo));
        assertTrue(text(ds, R.id.tipo).endsWith("Disponibilità: 35/40"));

        tap(ds, R.id.fab);
        Dialog d = dialog(ds, "ParticipateDialog");
        assertEquals("Seleziona il numero di posti (max 4):", text(d, R.id.numpostiTit));
        assertEquals(View.GONE, view(d, R.id.cancella).getVisibility());
        // Five taps on the right arrow stop at the maximum of 4; one left tap then leaves 3 seats
        // to book.
        for (int i = 0; i < 5; i++) tap(d, R.id.rightButton);
        assertEquals("4", text(d, R.id.qtaLabel));
        tap(d, R.id.leftButton);
        tap(d, R.id.ok);
        assertEquals("Richiesta inviata con successo!", shown(ds));
        // Occupied goes from 5 to 8 with this booking of 3, and availability drops from 35/40 to
        // 32/40.
        assertEquals("3 of 8", seats("201"));
        assertTrue(text(ds, R.id.tipo).endsWith("Disponibilità: 32/40"));

        tap(ds, R.id.fab);
        d = dialog(ds, "ParticipateDialog");
        // Reopening the dialog starts from the current booking of 3. One left tap asks for 2, so
        // occupied goes from 8 to 7.
        assertEquals("3", text(d, R.id.qtaLabel));
        tap(d, R.id.leftButton);
        tap(d, R.id.ok);
        assertEquals("Richiesta inviata con successo!", shown(ds));
        assertEquals("2 of 7", seats("201"));

        tap(ds, R.id.fab);
        // Cancella is visible once a booking exists, and it leads to a ConfirmDialog instead of
        // sending at once.
        tap(dialog(ds, "ParticipateDialog"), R.id.cancella);
        d = dialog(ds, "ConfirmDialog");
        assertEquals("Confermi di voler cancellare la prenotazione?", text(d, R.id.title));
        tap(d, R.id.ok);
        assertEquals("Richiesta inviata con successo!", shown(ds));
        assertNull(seats("201"));
        // After cancelling, the participation row is gone and occupied is back to the 5 seats held
        // by others.
        assertEquals("5", Portal.server.scheda("201").get("occupati").getAsString());

        DSActivity draw = detail(0, 1);
        tap(draw, R.id.fab);
        d = dialog(draw, "ConfirmDialog");
        assertEquals("Confermi di voler partecipare al sorteggio?", text(d, R.id.title));
        tap(d, R.id.ok);
        assertEquals("Richiesta inviata con successo!", shown(draw));
        // Joining the draw adds a one-seat participation and raises its total to 2, which the
        // detail shows as Iscritti.
        assertEquals("1 of 2", seats("202"));
        assertTrue(text(draw, R.id.tipo).endsWith("Numero pezzi: 10 - Iscritti: 2"));
        tap(draw, R.id.fab);
        d = dialog(draw, "ConfirmDialog");
        // A second tap on the FAB finds the existing entry and offers to cancel it in the same
        // ConfirmDialog, whose OK button now reads Cancella.
        assertEquals("Hai già inviato la partecipazione a questo sorteggio!\nVuoi cancellare la partecipazione?", text(d, R.id.title));
        assertEquals("Cancella", text(d, R.id.ok));
        tap(d, R.id.ok);
        assertEquals("Richiesta inviata con successo!", shown(draw));
        assertNull(seats("202"));
    }

    /**
     * Renders grid cell i through the adapter and returns its text. It appends " red" or " green"
     * when the text colour matches one of those two resources, and adds nothing otherwise.
     */
    static String cell(CalendarioActivity cal, int i) {
        GridView g = cal.findViewById(R.id.gridView);
        TextView t = g.getAdapter().getView(i, null, g).findViewById(R.id.dateCell);
        int c = t.getCurrentTextColor();
        return t.getText() + (c == cal.getResources().getColor(R.color.red) ? " red" : c == cal.getResources().getColor(R.color.green2) ? " green" : "");
    }

    // The calendar of an S event, opened after logging in, month by month with its marks.
    @Test
    public void calendarMonthByMonth() {
        DSActivity ds = detail(1, 0);
        // With no stored login this scheda's FAB is hidden; logging in through the toolbar's
        // LoginDialog makes it appear.
        assertEquals(View.GONE, view(ds, R.id.fab).getVisibility());
        ((Toolbar) view(ds, R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_login, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = dialog(ds, "LoginDialog");
        ((EditText) view(d, R.id.editUtente)).setText("mario.rossi");
        ((EditText) view(d, R.id.editPassword)).setText("Vesuvio2026");
        tap(d, R.id.ok);
        assertEquals("Login eseguito con successo!", shown(ds));

        tap(ds, R.id.fab);
        CalendarioActivity cal = Portal.next(ds, CalendarioActivity.class);
        assertEquals("Casa vacanze al mare", ((Toolbar) view(cal, R.id.toolbar)).getTitle().toString());
        assertEquals("Giugno 2027", text(cal, R.id.title2));
        // Giugno 2027 begins on a Tuesday, so after 7 headers and one blank, day d sits at index 7
        // + d: 11 at 18, 12 at 19, 19 at 26 and 20 at 27.
        assertEquals("11 green|12 red|19 red|20 green", cell(cal, 18) + "|" + cell(cal, 19) + "|" + cell(cal, 26) + "|" + cell(cal, 27));

        tap(cal, R.id.next);
        assertEquals("Luglio 2027", text(cal, R.id.title2));
        // July 2027 begins on a Thursday, with three blanks, so the 3rd sits at 7 + 3 + 2 = 12.
        assertEquals("03 green", cell(cal, 12));
        tap(cal, R.id.back);
        tap(cal, R.id.back);
        assertEquals("Maggio 2027", text(cal, R.id.title2));
        // May 2027 begins on a Saturday, with five blanks, so the 31st sits at 7 + 5 + 30 = 42 and
        // carries no mark.
        assertEquals("31", cell(cal, 7 + 5 + 30));

        // performItemClick returns false when the grid has no item-click listener, so tapping cell
        // 20, the 9th of May, starts nothing.
        assertFalse(((GridView) view(cal, R.id.gridView)).performItemClick(null, 20, 20));
        assertNull(shadowOf(cal).getNextStartedActivity());
    }
}
