/*
 * Tests the detail screen of a scheda: its texts, image gallery and zoom, toolbar menu actions and
 * the rating dialog. open reaches a DSActivity the way the list does, by building a one-row
 * SchedeActivity and clicking the row, so the detail comes from the fake server instead of being
 * built by hand. Every menu action goes through tap, which drains the main looper around it and
 * requires the item to be visible. Dialogs are looked up by the tag their fragment was shown with.
 */
package it.het.cralvanvitelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;

import it.het.cralvanvitelli.api.ApiClient;
import it.het.cralvanvitelli.item.Categoria;
import it.het.cralvanvitelli.item.Scheda;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** Jobs 10, 11 and 12: the detail screen, its menu and the rating of a scheda. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    static final String PKG = "it.het.cralvanvitelli";

    @Before
    public void setUp() throws Exception {
        // Every test here starts as mario.rossi; DSActivityRulesTest reuses login to switch
        // accounts mid-test.
        login("mario.rossi");
    }

    // Texts, rating and availability lines, gallery arrows and zoom; a scheda with blank fields hides them.
    // Native graphics mark the windows visible, as on a device, so that Fresco loads the pictures.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailShowsTextsGalleryAndZoom() {
        DSActivity ds = open("201", "E");
        assertEquals("Serata di commedia napoletana", text(ds, R.id.titolo));
        // A blank address hides its line.
        assertEquals(View.GONE, ds.findViewById(R.id.indirizzo).getVisibility());
        assertEquals("Commedia in due atti della compagnia amatoriale del circolo.", text(ds, R.id.descrizione));
        assertEquals("Ritiro biglietti in segreteria.", text(ds, R.id.note));
        // The rating line comes first, then availability, joined by a newline.
        assertEquals("Voto medio: 4.5/5 (1)\nDisponibilità: 35/40", text(ds, R.id.tipo));
        // Tapping the gallery opens the zoom screen with the file name of the image shown, which
        // is the first of three.
        assertEquals("teatro_1.png", zoom(ds).getStringExtra(PKG + ".url"));
        // Left goes back, wrapping from the first image to the last; right goes forward.
        int[] arrows = {R.id.left, R.id.left, R.id.right, R.id.right, R.id.left};
        // Left from the first image goes to the third, then to the second. Right from the second
        // returns to the third and then wraps to the first, and left again wraps back to the
        // third.
        String[] shown = {"teatro_3.png", "teatro_2.png", "teatro_3.png", "teatro_1.png", "teatro_3.png"};
        for (int i = 0; i < arrows.length; i++) {
            ds.findViewById(arrows[i]).performClick();
            assertTrue(shown[i], gallery(ds).contains(shown[i]));
        }
        Intent next = zoom(ds);
        assertEquals("teatro_3.png", next.getStringExtra(PKG + ".url"));
        ZoomImageActivity big = Robolectric.buildActivity(ZoomImageActivity.class, next).setup().get();
        // The zoom screen's controller names the full attachment url, built from
        // ApiClient.attachmentsUrl and the file name.
        assertTrue(String.valueOf(big.photoView.getController()).contains(ApiClient.attachmentsUrl + "teatro_3.png"));
        // The picture arrives: the zoom view takes teatro_3's 64 x 48 proportions.
        Portal.await(() -> big.photoView.getAspectRatio() == 64f / 48);

        // Scheda 102 hides its address, notes and gallery arrows, and a tap on its gallery starts
        // nothing. With no votes, its rating line reads 0.0/5 (0).
        DSActivity blank = open("102", "C");
        assertEquals("Studio dentistico Sorriso", text(blank, R.id.titolo));
        assertEquals("Voto medio: 0.0/5 (0)", text(blank, R.id.tipo));
        for (int id : new int[] {R.id.indirizzo, R.id.noteCV, R.id.left, R.id.right}) {
            assertEquals(View.GONE, blank.findViewById(id).getVisibility());
        }
        blank.findViewById(R.id.gallery).performClick();
        assertNull(shadowOf(blank).getNextStartedActivity());
    }

    // Contacts, share, map and the attachment (pdf viewer, else download after the storage permission).
    @Test
    public void detailMenuContactsShareMapAndAttachments() {
        DSActivity ds = open("101", "C");
        // The contacts dialog lists phone, mail, site and Facebook in this order, and each item
        // starts an intent that may be wrapped in a chooser. The space in the phone number is
        // encoded as %20.
        String[] expected = {"tel:0000%20000001", "mailto:terme@example.org", "http://www.example.org/terme",
                "fb://facewebmodal/f?href=https%3A%2F%2Fwww.example.org%2Fsocial%2Ffacebook%2Fterme"};
        for (int i = 0; i < expected.length; i++) {
            tap(ds, R.id.action_contacts);
            shadowOf((AlertDialog) dialog(ds, "ListDialog")).clickOnItem(i);
            Intent sent = unchoose(shadowOf(ds).getNextStartedActivity());
            assertEquals(expected[i], sent.getDataString());
        }
        tap(ds, R.id.action_share);
        Intent share = unchoose(shadowOf(ds).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the name, then the address, then the description and the notes under
        // their headers, each followed by a newline.
        assertEquals("Terme della Valle\nVia delle Sorgenti 5, Località Esempio\nDescrizione:\nSconto del 20% su ingressi"
                + " e percorsi benessere per i soci e i familiari.\nNote:\nPresentare la tessera alla cassa.\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
        tap(ds, R.id.action_map);
        // The map link gives the scheda's coordinates as the destination, with the comma
        // percent-encoded.
        assertEquals("http://maps.google.com/maps?f=d&daddr=40.8400%2C14.2500",
                shadowOf(ds).getNextStartedActivity().getDataString());

        String pdf = ApiClient.attachmentsUrl + "doc/regolamento_gita.pdf";
        tap(ds, R.id.action_attachments);
        // With activity checks off, the attachment opens as a pdf view intent.
        Intent viewer = shadowOf(ds).getNextStartedActivity();
        assertEquals(pdf, viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());

        // Registering a permission controller lets the permission request resolve once activity
        // checks are on. With checks on, the pdf view intent has no handler, so the screen asks
        // for storage permission with request code 120 instead.
        ResolveInfo prompt = new ResolveInfo();
        prompt.activityInfo = new ActivityInfo();
        prompt.activityInfo.packageName = "org.robolectric.permissioncontroller";
        shadowOf(ds.getPackageManager()).addResolveInfoForIntent(new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                .setPackage(prompt.activityInfo.packageName), prompt);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(ds, R.id.action_attachments);
        assertEquals(120, shadowOf(ds).getLastRequestedPermission().requestCode);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission result is fed back directly. Denied shows a message and downloads
        // nothing; granted with mounted storage queues exactly one DownloadManager request for the
        // pdf and shows a toast with its file name.
        ds.onRequestPermissionsResult(120, perms, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Impossibile procedere con il download dei file permesso scrittura file negato!", Portal.message(ds));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ds.onRequestPermissionsResult(120, perms, new int[] {PackageManager.PERMISSION_GRANTED});
        DownloadManager dm = (DownloadManager) ds.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(pdf, shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals("Inizio download file: regolamento_gita.pdf", ShadowToast.getTextOfLatestToast());
    }

    // No stars is refused; stars and a note reach the server and the reloaded rating line.
    @Test
    public void rankDialogSendsVoteAndReloads() {
        DSActivity ds = open("101", "C");
        // Three existing votes averaging 4.0 make a total of 12.
        assertEquals("Voto medio: 4.0/5 (3)", text(ds, R.id.tipo));
        tap(ds, R.id.action_rank);
        DialogFragment rank = (DialogFragment) ds.getFragmentManager().findFragmentByTag("RankDialog");
        // OK with no stars is refused; the warning is closed through its positive button before
        // the rating is set.
        rank.getDialog().findViewById(R.id.ok).performClick();
        idle();
        assertEquals("È necessario esprimere una votazione!", Portal.message(ds));
        ((android.support.v7.app.AlertDialog) dialog(ds, "dialog")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((RatingBar) rank.getDialog().findViewById(R.id.rank)).setRating(2);
        ((EditText) rank.getDialog().findViewById(R.id.note)).setText(" Comodo ");
        // Sending 2 stars gives 12 + 2 = 14 over 4 votes, which is 3.5. The screen shows this
        // after reloading the scheda, and Portal.await waits for that reload.
        rank.getDialog().findViewById(R.id.ok).performClick();
        Portal.await(() -> text(ds, R.id.tipo).equals("Voto medio: 3.5/5 (4)"));
        assertEquals("Voto inviato con successo!", Portal.message(ds));
        assertEquals("3.50", Portal.server.scheda("101").get("voto").getAsString());
        // Index 4 is the fifth vote row, the one just added, and the note arrives with its
        // surrounding spaces trimmed.
        JsonElement mine = Portal.server.table("voti").getAsJsonArray().get(4);
        assertEquals("mario.rossi|2.0|Comodo", mine.getAsJsonObject().get("account").getAsString() + "|"
                + mine.getAsJsonObject().get("voto").getAsString() + "|" + mine.getAsJsonObject().get("note").getAsString());
    }

    /**
     * Stores a token issued by the fake server and the member's JSON in the preferences named
     * after the app, where the screens look for the current login.
     */
    static void login(String account) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putString("token", Portal.server.issueToken(account))
                .putString("user", Portal.server.member(account).toString()).commit();
    }

    static DSActivity open(String id, String tipo) {
        // The list holds one Scheda built only from id and tipo. Clicking it makes SchedeActivity
        // start DSActivity, and the detail screen is then built from that intent.
        ArrayList<Scheda> schede = new ArrayList<>(Collections.singletonList(new Scheda(id, "", id, tipo, "", "", "")));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SchedeActivity.class)
                .putExtra(PKG + ".listaSchede", Parcels.wrap(schede)).putExtra(PKG + ".tipo", tipo)
                .putExtra(PKG + ".categoria", Parcels.wrap(new Categoria("0", "", tipo, "", schede)));
        SchedeActivity list = Robolectric.buildActivity(SchedeActivity.class, in).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail intent starts only after the row's load, so the wait is on the next started
        // activity.
        Portal.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(DSActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /**
     * Drains the main looper before and after the action, and fails if the item is hidden, so menu
     * visibility rules are checked on every use.
     */
    static void tap(Activity a, int id) {
        idle();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(id).isVisible());
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Idling first runs pending fragment transactions, so a dialog that was just shown can be
     * found by its tag.
     */
    static Object dialog(Activity a, String tag) {
        idle();
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the gallery image and returns the intent it starts, failing if that intent targets
     * any screen other than ZoomImageActivity.
     */
    private static Intent zoom(DSActivity ds) {
        ds.findViewById(R.id.gallery).performClick();
        Intent next = shadowOf(ds).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The drawee's controller string contains the image url, which is how the test tells which
     * picture is shown.
     */
    private static String gallery(DSActivity ds) {
        return String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) ds.findViewById(R.id.gallery)).getController());
    }

    /**
     * Unwraps a chooser to the intent it offers, so plain and chooser starts can be checked alike.
     */
    private static Intent unchoose(Intent sent) {
        return Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
