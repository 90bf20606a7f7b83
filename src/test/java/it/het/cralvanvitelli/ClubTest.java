/*
 * Covers the club screen, the news feed, the social buttons and the info screen, starting from a
 * freshly set-up MainActivity. tap clicks a view and waits until it has either started an activity
 * or shown the "dialog" fragment. open rebuilds the started intent through a Parcel before
 * launching the target screen, so extras must survive marshalling as they would on a device. Links
 * are checked on the ACTION_VIEW intents the screens start, against URLs built from
 * Portal.server.url().
 */
package it.het.cralvanvitelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import it.het.cralvanvitelli.item.Cral;
import it.het.cralvanvitelli.item.FeedRSS;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Jobs 5, 6, 7 and 16: the club screen, the news, the social buttons and the info screen. */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {
    /**
     * Built anew before every test, so each test starts on the main screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the next started intent, or null when the click showed the "dialog" warning instead.
     * The wait covers work the click finishes only later.
     */
    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Portal.await(() -> shadowOf(activity).peekNextStartedActivity() != null
                || activity.getFragmentManager().findFragmentByTag("dialog") != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the warning shown in the "dialog" fragment, then dismisses it and idles so the next
     * tap finds no fragment under that tag.
     */
    private static String shownMessage(Activity activity) {
        String text = Portal.message(activity);
        ((DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    /**
     * Checks that the intent targets screen, then writes it to a Parcel and reads it back, as
     * delivery to another activity would. Setting the extras class loader to the screen's lets it
     * unmarshal its Parceler-wrapped extras.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        delivered.setExtrasClassLoader(screen.getClassLoader());
        return Robolectric.buildActivity(screen, delivered).setup().get();
    }

    private static void assertView(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    // Il Cral opens the club screen; its four buttons open their links, a blank one warns.
    @Test
    public void cralScreenOpensItsLinks() {
        Intent next = tap(main, R.id.b1);
        // Opening the club screen first fetches rest/app/cral, and the fetched Cral travels in the
        // intent extra.
        assertTrue(Portal.server.requests().toString().contains("rest/app/cral"));
        CralActivity cral = open(CralActivity.class, next);
        assertEquals("Il Cral", ((Toolbar) cral.findViewById(R.id.toolbar)).getTitle().toString());
        String url = Portal.server.url();
        // Each of the four buttons opens a page under the server's base url.
        assertView(tap(cral, R.id.b1), url + "pagine/servizi");
        assertView(tap(cral, R.id.b2), url + "pagine/ticket");
        assertView(tap(cral, R.id.b3), url + "pagine/viaggi");
        assertView(tap(cral, R.id.b4), url + "pagine/home");

        // Rebuilds the screen from an edited copy of the delivered Cral, with a ticket made only
        // of spaces and a viaggi link that has no scheme.
        Cral c = Parcels.unwrap(next.getParcelableExtra(main.getPackageName() + ".cral"));
        c.setTicket("  ");
        c.setViaggi("www.example.org/viaggi");
        next.putExtra(main.getPackageName() + ".cral", Parcels.wrap(c));
        cral = open(CralActivity.class, next);
        // A blank link starts nothing and shows the invalid-url warning instead.
        assertNull(tap(cral, R.id.b2));
        assertEquals("Errore url non valida!", shownMessage(cral));
        assertView(tap(cral, R.id.b3), "http://www.example.org/viaggi");
    }

    // News lists the club's feed; a row opens its link; an empty feed shows the empty view.
    @Test
    public void newsListsTheFeedAndOpensARow() {
        Intent next = tap(main, R.id.b2);
        // The news button fetches the RSS feed before opening the list.
        assertTrue(Portal.server.requests().contains("GET /feed/rss"));
        FeedRSSActivity feed = open(FeedRSSActivity.class, next);
        assertEquals("News", ((Toolbar) feed.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        // Measuring and laying out the list at a fixed size makes the RecyclerView create row
        // views, so getChildAt can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        String[] titles = {"Assemblea dei soci", "Tesseramento 2027", "Serata di commedia"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.titolo)).getText().toString());
        }
        assertEquals("Convocata l'assemblea ordinaria per l'approvazione del bilancio.",
                ((TextView) list.getChildAt(0).findViewById(R.id.descrizione)).getText().toString());
        list.getChildAt(1).performClick();
        // Row 1 opens its link as a page on the server.
        assertView(shadowOf(feed).getNextStartedActivity(), Portal.server.url() + "pagine/tesseramento");

        // An empty feed list opened from the main screen shows the empty view and hides the list.
        main.openFeedList(new ArrayList<FeedRSS>(), "News");
        FeedRSSActivity empty = open(FeedRSSActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());
    }

    // Facebook and Instagram try their app, then the browser; WhatsApp warns when missing.
    @Test
    public void socialButtonsTryTheAppThenTheBrowser() throws Exception {
        String fb = "https://www.example.org/social/facebook/cral-di-prova";
        String ig = "https://www.example.org/social/instagram/cral-di-prova";
        assertView(tap(main, R.id.b5), "fb://facewebmodal/f?href=" + URLEncoder.encode(fb, "UTF-8"));
        Intent insta = tap(main, R.id.b6);
        assertView(insta, ig);
        assertEquals("com.instagram.android", insta.getPackage());

        // With checkActivities on, Robolectric throws for intents that resolve to no activity. A
        // browser is registered only for the two plain page urls, so both buttons fall back to
        // those urls, and Instagram's intent no longer names a package.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String url : new String[] {fb, ig}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "org.example.browser";
            browser.activityInfo.name = "Browser";
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        }
        assertView(tap(main, R.id.b5), fb);
        insta = tap(main, R.id.b6);
        assertView(insta, ig);
        assertNull(insta.getPackage());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // WhatsApp is detected by installed package. While it is missing, the button warns and
        // starts nothing; once com.whatsapp is installed, it opens the send link with the club's
        // number.
        assertNull(tap(main, R.id.b7));
        assertEquals("Applicazione WhatsApp non trovata nel dispositivo!", shownMessage(main));
        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(wa);
        assertView(tap(main, R.id.b7), "https://api.whatsapp.com/send?phone=390000000000");
    }

    // Info from the menu: version, licence dialog (Back leaves it open), privacy page, site.
    @Test
    public void infoShowsVersionLicencePrivacyAndSite() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_info, 0);
        InfoActivity info = open(InfoActivity.class, shadowOf(main).getNextStartedActivity());
        // The same version text appears later as the licence dialog's title.
        assertEquals("Versione: 1.0", ((TextView) info.findViewById(R.id.textVersione)).getText().toString());

        info.findViewById(R.id.buttonLicenza).performClick();
        AlertDialog licence = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) licence.findViewById(android.R.id.message)).getText().toString()
                .contains("Parceler - http://parceler.org/ - Apache License 2.0"));
        assertEquals("Versione: 1.0", shadowOf(licence).getTitle().toString());
        // Back leaves the licence dialog showing; only its positive button closes it.
        licence.onBackPressed();
        assertTrue(licence.isShowing());
        licence.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(licence.isShowing());

        info.findViewById(R.id.buttonPP).performClick();
        BrowserActivity page = open(BrowserActivity.class, shadowOf(info).getNextStartedActivity());
        assertEquals("Privacy Policy", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        String link = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The privacy policy opens in the app's own BrowserActivity, whose WebView loads a page
        // under the server url.
        assertEquals(Portal.server.url() + "privacy-policy/privacypolicy", link);

        info.findViewById(R.id.imageButtonLogoHET).performClick();
        // The logo opens the developer site as an external view intent.
        assertView(shadowOf(info).getNextStartedActivity(), "http://www.acmesoft.example");
    }
}
