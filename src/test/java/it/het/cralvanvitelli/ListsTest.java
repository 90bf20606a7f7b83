package it.het.cralvanvitelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import it.het.cralvanvitelli.item.Convenzione;
import it.het.cralvanvitelli.item.Evento;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A fresh home screen for every test, started from a plain main intent.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /** Convenzioni need a login (the notice stays up on Back); then categories, search, schede, search, detail. */
    @Test
    public void convenzioni() {
        main.findViewById(R.id.b3).performClick();
        idle();
        assertEquals("È necessario effettuare il login per accedere alle Convenzioni!", Portal.message(main));
        assertFalse(Portal.server.requests().toString().contains("categorie"));
        AlertDialog notice = (AlertDialog) ((DialogFragment) main.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        // Back leaves the notice up; only its positive button closes it.
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(notice.isShowing());

        main.getSharedPreferences(main.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putString("token", Portal.server.issueToken("franco.russo")).commit();
        main.findViewById(R.id.b3).performClick();
        CategorieActivity cat = Portal.next(main, CategorieActivity.class);
        assertEquals("Convenzioni", title(cat));
        assertEquals("[Salute e benessere, Sport e tempo libero]", rows(cat, R.id.categoria).toString());
        // Typing without submitting already filters: "SORRISO " is trimmed and matched, ignoring
        // case, against a scheda's name in the first category.
        search(cat, "SORRISO ", false);
        assertEquals("[Salute e benessere]", rows(cat, R.id.categoria).toString());

        row(cat, 0).performClick();
        SchedeActivity sch = Portal.next(cat, SchedeActivity.class);
        assertEquals("C", sch.getIntent().getStringExtra(pkg(".tipo")));
        assertEquals("Salute e benessere", title(sch));
        // The query typed on the categories screen is carried into the schede screen, which opens
        // already filtered by it.
        assertEquals("SORRISO ", searchView(sch).getQuery().toString());
        assertEquals("[Studio dentistico Sorriso]", rows(sch, R.id.scheda).toString());
        // Submitting filters as well and collapses the search action view, as the next line
        // checks.
        search(sch, "sorgenti", true);
        assertFalse(((Toolbar) sch.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).isActionViewExpanded());
        assertEquals("[Terme della Valle]", rows(sch, R.id.scheda).toString());
        // For convenzioni the row's second label holds the address; for eventi the same view holds
        // the dates.
        assertEquals("[Via delle Sorgenti 5, Località Esempio]", rows(sch, R.id.indirizzo).toString());

        row(sch, 0).performClick();
        DSActivity ds = Portal.next(sch, DSActivity.class);
        assertEquals("C", ds.getIntent().getStringExtra(pkg(".tipo")));
        Convenzione c = Parcels.unwrap(ds.getIntent().getParcelableExtra(pkg(".dettaglioScheda")));
        assertEquals("101", c.getId());
        assertEquals("Salute e benessere", c.getCategoria());
        assertEquals(3, c.getAllegati().size());
        assertEquals("4.0", c.getVotoutente().getVoto());
        assertEquals("Terme della Valle", ((TextView) ds.findViewById(R.id.titolo)).getText().toString());
    }

    /** Eventi, logged out: categories (a search with no hit), schede with dates, detail. */
    @Test
    public void eventi() {
        main.findViewById(R.id.b4).performClick();
        CategorieActivity cat = Portal.next(main, CategorieActivity.class);
        assertEquals("Eventi", title(cat));
        assertEquals("[Teatro e spettacoli, Gite e soggiorni]", rows(cat, R.id.categoria).toString());
        // A query with no hit empties the list, while the empty view stays GONE.
        search(cat, "nessuna corrispondenza", false);
        assertEquals("[]", rows(cat, R.id.categoria).toString());
        assertEquals(View.GONE, cat.findViewById(R.id.emptyView).getVisibility());
        // Clearing the query brings both categories back, so row 1 is again the second one.
        search(cat, "", false);

        row(cat, 1).performClick();
        SchedeActivity sch = Portal.next(cat, SchedeActivity.class);
        assertEquals("Gite e soggiorni", title(sch));
        assertEquals("[Casa vacanze al mare, Gita in costiera]", rows(sch, R.id.scheda).toString());
        // An event over several days reads "dal … al …", a single day reads "il …".
        assertEquals("[dal 1 giugno 2027 al 30 settembre 2027, il 25 aprile 2027]", rows(sch, R.id.indirizzo).toString());

        row(sch, 1).performClick();
        DSActivity ds = Portal.next(sch, DSActivity.class);
        assertEquals("E", ds.getIntent().getStringExtra(pkg(".tipo")));
        Evento e = Parcels.unwrap(ds.getIntent().getParcelableExtra(pkg(".dettaglioScheda")));
        assertEquals("204", e.getId());
        assertEquals("D", e.getTipo());
        assertNull(e.getPartecipautente());
        assertEquals("Gita in costiera", ((TextView) ds.findViewById(R.id.titolo)).getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String pkg(String key) {
        return main.getPackageName() + key;
    }

    private static String title(Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static SearchView searchView(Activity a) {
        return (SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
    }

    /**
     * The action view is expanded first so the SearchView and its text box exist; setting the text
     * fires the query listener, and the IME search action stands in for the search key.
     */
    private static void search(Activity a, String text, boolean submit) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).expandActionView();
        EditText box = searchView(a).findViewById(R.id.search_src_text);
        box.setText(text);
        if (submit) {
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        idle();
    }

    /**
     * A fixed 1080×1920 measure and layout makes the RecyclerView create its row views; without it
     * getChildCount would be 0 and no row could be read or clicked.
     */
    private static RecyclerView list(Activity a) {
        RecyclerView r = a.findViewById(R.id.recyclerView);
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r;
    }

    /**
     * The index counts laid-out children from the top, which equals the list position while
     * nothing is scrolled.
     */
    private static View row(Activity a, int i) {
        return list(a).getChildAt(i);
    }

    /**
     * One label per row in screen order; hidden labels are left out, so a row without that text
     * adds nothing.
     */
    private static List<String> rows(Activity a, int id) {
        RecyclerView r = list(a);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) {
            TextView v = r.getChildAt(i).findViewById(id);
            if (v.getVisibility() == View.VISIBLE) {
                out.add(v.getText().toString());
            }
        }
        return out;
    }
}
