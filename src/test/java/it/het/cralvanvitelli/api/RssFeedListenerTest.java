/*
 * Builds MainActivity under Robolectric, shows a DialogFragment tagged "progressDialog", then
 * passes XML strings straight to RssFeedListener.onResponse and idles the main looper so that the
 * listener's UI work runs. For a readable document, the parse helper checks three things: the
 * progress dialog has been removed, FeedRSSActivity was started with the title "News", and the
 * Parcels-wrapped list of FeedRSS entries comes back out of the intent. For a broken document, the
 * test checks that no activity starts and that an error dialog tagged "dialog" shows the
 * read-error text.
 */
package it.het.cralvanvitelli.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import it.het.cralvanvitelli.FeedRSSActivity;
import it.het.cralvanvitelli.MainActivity;
import it.het.cralvanvitelli.Portal;
import it.het.cralvanvitelli.item.FeedRSS;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rule: what the feed parser hands on for RSS and Atom documents, and a broken one. */
@RunWith(RobolectricTestRunner.class)
public class RssFeedListenerTest {
    /**
     * Rebuilt in setUp before every test, so each test starts with a new activity and exactly one
     * progress dialog showing.
     */
    private MainActivity main;
    private DialogFragment progress;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        progress = new DialogFragment();
        progress.show(main.getFragmentManager(), "progressDialog");
        // show() only schedules the fragment transaction; idling the looper commits it, so the
        // dialog really exists before a listener is asked to dismiss it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs one response through a new listener and returns the list carried by the activity it
     * started; if nothing was started, next is null and the helper throws instead of returning.
     */
    private List<FeedRSS> parse(String document) {
        new RssFeedListener(progress, main, "News", true).onResponse(document);
        shadowOf(Looper.getMainLooper()).idle();
        // Checked only after the second idle, because the dismissal also goes through a queued
        // fragment transaction.
        assertNull(main.getFragmentManager().findFragmentByTag("progressDialog"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedRSSActivity.class.getName(), next.getComponent().getClassName());
        // Extra keys are the package name plus a suffix, so they follow whatever package the
        // activity reports.
        assertEquals("News", next.getStringExtra(main.getPackageName() + ".titolo"));
        return Parcels.unwrap(next.getParcelableExtra(main.getPackageName() + ".listaFeed"));
    }

    // Rule: RSS items give title, description, link and date; channel fields and prefixed tags are skipped.
    @Test
    public void rssItemsAndAtomEntriesBecomeFeedEntries() {
        // The first item carries an entity, a prefixed media:title that must not replace the
        // title, CDATA holding HTML, and a link padded with spaces; the second uses an upper-case
        // TITLE and has no pubDate; the image title sits outside any item.
        List<FeedRSS> rss = parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
                + "<title>Canale</title><link>http://x/</link><description>Feed</description>"
                + "<item><title>Gita &amp; pranzo</title><media:title>no</media:title>"
                + "<description><![CDATA[<b>Attività</b> aperte]]></description>"
                + "<link> http://x/gita </link><pubDate>Thu, 10 Dec 2026 18:30:00 +0100</pubDate></item>"
                + "<item><TITLE>Senza data</TITLE><link>http://x/b</link></item>"
                + "<image><title>Logo</title></image></channel></rss>");
        // Two entries only: the channel's own title and the image title create none.
        assertEquals(2, rss.size());
        assertEquals("Gita & pranzo", rss.get(0).getTitle());
        // CDATA content is kept as raw text, tags included, not stripped to plain text.
        assertEquals("<b>Attività</b> aperte", rss.get(0).getDescription());
        // The expected link keeps its spaces, so the listener must hand on text untrimmed.
        assertEquals(" http://x/gita ", rss.get(0).getLink());
        assertEquals("Thu, 10 Dec 2026 18:30:00 +0100", rss.get(0).getPubDate());
        // Upper-case TITLE still counts as the title, so tag names are matched regardless of case.
        assertEquals("Senza data", rss.get(1).getTitle());
        // A missing pubDate yields an empty string, not null.
        assertEquals("", rss.get(1).getPubDate());

        // Atom puts the link in an href attribute; summary and updated have no mapping, which is
        // why description and pubDate come back empty below.
        List<FeedRSS> atom = parse("<?xml version=\"1.0\" encoding=\"utf-8\"?><feed xmlns=\"http://www.w3.org/2005/Atom\">"
                + "<title>Canale</title><entry><title>Assemblea</title><link href=\"http://x/a\"/>"
                + "<summary>Testo</summary><updated>2026-12-10T18:30:00Z</updated></entry></feed>");
        assertEquals(1, atom.size());
        assertEquals("Assemblea", atom.get(0).getTitle());
        assertEquals("http://x/a", atom.get(0).getLink());
        assertEquals("", atom.get(0).getDescription());
        assertEquals("", atom.get(0).getPubDate());
    }

    // Rule: a malformed document opens nothing and shows the read error.
    @Test
    public void brokenDocumentShowsTheReadError() {
        // The title element is never closed, which makes this document malformed XML.
        new RssFeedListener(progress, main, "News", true).onResponse("<rss><channel><item><title>Gita</item></channel></rss>");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(main.getFragmentManager().findFragmentByTag("progressDialog"));
        // The error dialog uses its own tag, "dialog", so it cannot be confused with the progress
        // dialog that has just been removed.
        DialogFragment shown = (DialogFragment) main.getFragmentManager().findFragmentByTag("dialog");
        assertEquals("Errore lettura dati dal server",
                ((TextView) shown.getDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
