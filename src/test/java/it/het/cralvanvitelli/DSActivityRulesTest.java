/*
 * Checks which FAB DSActivity shows for different schede and accounts, reusing one activity
 * throughout. show reloads it with another scheda through ApiClient.loadDettaglioScheda, and
 * tapFab asserts that the FAB is visible with the expected icon before clicking it.
 * DetailTest.login writes an account's token into the preferences, so switching accounts or
 * removing the token changes the FAB on the next reload.
 */
package it.het.cralvanvitelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import it.het.cralvanvitelli.api.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The FAB rules of DSActivity.updateView. */
@RunWith(RobolectricTestRunner.class)
public class DSActivityRulesTest {

    @Before
    public void setUp() throws Exception {
        DetailTest.login("mario.rossi");
    }

    // Rule: the FAB by tipo, free places, own participation, end date and login; its icon and what a tap opens.
    @Test
    public void fabFollowsTipoPlacesDateAndLogin() {
        DSActivity ds = DetailTest.open("201", "E");
        // 201 offers seats through the ParticipateDialog, 202 asks to join a draw, and 203 opens
        // the calendar.
        tapFab(ds, R.drawable.ic_person_add);
        assertNotNull(ds.getFragmentManager().findFragmentByTag("ParticipateDialog"));

        show(ds, "202", "E");
        tapFab(ds, R.drawable.ic_person_add);
        DialogFragment confirm = (DialogFragment) ds.getFragmentManager().findFragmentByTag("ConfirmDialog");
        assertEquals("Confermi di voler partecipare al sorteggio?",
                ((TextView) confirm.getDialog().findViewById(R.id.title)).getText().toString());

        show(ds, "203", "E");
        tapFab(ds, R.drawable.ic_event);
        Intent calendar = shadowOf(ds).getNextStartedActivity();
        assertEquals(CalendarioActivity.class.getName(), calendar.getComponent().getClassName());

        // For mario.rossi these three schede show no FAB. The id is passed as the assertion
        // message, so a failure names the scheda.
        for (String[] hidden : new String[][] {{"206", "E"}, {"205", "E"}, {"101", "C"}}) {
            show(ds, hidden[0], hidden[1]);
            assertEquals(hidden[0], View.GONE, ds.findViewById(R.id.fab).getVisibility());
        }

        // Scheda 206, which is hidden for mario.rossi, shows a done icon for franco.russo, and
        // tapping it reports his 2 confirmed seats.
        DetailTest.login("franco.russo");
        show(ds, "206", "E");
        tapFab(ds, R.drawable.ic_done);
        assertEquals("Partecipazione confermata a questo evento per 2 posti!", Portal.message(ds));

        // Without a token the FAB stays hidden, even on 201.
        ds.getSharedPreferences(ds.getString(R.string.app_name), Context.MODE_PRIVATE).edit().remove("token").commit();
        show(ds, "201", "E");
        assertEquals(View.GONE, ds.findViewById(R.id.fab).getVisibility());
    }

    private static void show(DSActivity ds, String id, String tipo) {
        // Loads scheda id into the existing activity. Portal.settle lets the load finish, and the
        // id check proves the screen now holds that scheda.
        ApiClient.loadDettaglioScheda(id, tipo, ds, true);
        Portal.settle(ds);
        assertEquals(id, ds.scheda.getId());
    }

    private static void tapFab(DSActivity ds, int icon) {
        FloatingActionButton fab = ds.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // Compares the resource the FAB drawable was created from, so the icon is checked by id
        // rather than by pixels.
        assertEquals(icon, shadowOf(fab.getDrawable()).getCreatedFromResId());
        fab.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
