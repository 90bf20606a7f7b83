/*
 * Parses an RSS or Atom reply with a pull parser into a list of FeedRSS entries and hands the
 * list, with source, to CralActivity or MainActivity. Each item or entry start tag begins a new
 * FeedRSS. Its title, description, link and pubDate children fill it, and its end tag appends it
 * to the list. Children outside an entry, such as a channel title, are ignored. The progress
 * dialog is dismissed before the list opens, or before an error dialog whose finish flag comes
 * from the caller.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;

import com.android.volley.Response.Listener;
import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.CralActivity;
import it.het.cralvanvitelli.MainActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.FeedRSS;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

final class RssFeedListener implements Listener<String> {

    final DialogFragment dialog;
    final Activity activity;
    /**
     * Passed unchanged to openFeedList along with the parsed entries.
     */
    final String source;
    /**
     * Used only by the error dialog; a successful parse opens the list regardless of this flag.
     */
    final boolean finishIntent;

    RssFeedListener(DialogFragment dialog, Activity activity, String source, boolean finishIntent) {
        this.dialog = dialog;
        this.activity = activity;
        this.source = source;
        this.finishIntent = finishIntent;
    }

    @Override
    public void onResponse(String response) {
        try {
            ArrayList<FeedRSS> l = new ArrayList<FeedRSS>();

            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            // With namespaces off, getName returns names with any prefix as written, so a prefixed
            // tag such as atom:link does not match link.
            pullParserFactory.setNamespaceAware(false);

            XmlPullParser parser = pullParserFactory.newPullParser();
            // getBytes uses the platform charset while the input is declared UTF-8; on Android the
            // default charset is UTF-8, so the two agree.
            parser.setInput(new ByteArrayInputStream(response.getBytes()), "UTF-8");

            // fields are read only inside an item or entry element
            boolean insideItem = false;
            // Starts as a placeholder so item is never null; a new one replaces it at each entry
            // start, and it is added only at the matching end tag.
            FeedRSS item = new FeedRSS();

            int eventType = parser.getEventType();

            // Example: for item, then title A, then the closing tags, the events are START item
            // (new entry), START title (title set to A, parser left on its end tag), END item
            // (entry added), so l holds one FeedRSS titled A.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Names are compared case-insensitively, so ITEM or Entry also start an entry.
                    if (parser.getName().equalsIgnoreCase("item") || parser.getName().equalsIgnoreCase("entry")) {
                        insideItem = true;
                        item = new FeedRSS();
                    } else if (parser.getName().equalsIgnoreCase("title")) {
                        if (insideItem) {
                            // nextText moves the parser to the closing tag, so the next() below
                            // continues after this element.
                            item.setTitle(parser.nextText());
                        }
                    } else if (parser.getName().equalsIgnoreCase("description")) {
                        if (insideItem) {
                            item.setDescription(parser.nextText());
                        }
                    } else if (parser.getName().equalsIgnoreCase("link")) {
                        if (insideItem) {
                            // An Atom entry gives its link in the href attribute of an empty element.
                            String href = parser.getAttributeValue(null, "href");
                            item.setLink(href != null ? href : parser.nextText());
                        }
                    } else if (parser.getName().equalsIgnoreCase("pubDate")) {
                        if (insideItem) {
                            // Only an element named pubDate is read, so an Atom entry gets no date
                            // from this loop.
                            item.setPubDate(parser.nextText());
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    // Adding at the end tag means every child of the entry has been read before it
                    // joins the list.
                    if (parser.getName().equalsIgnoreCase("item") || parser.getName().equalsIgnoreCase("entry")) {
                        insideItem = false;
                        l.add(item);
                    }
                }
                eventType = parser.next();
            }

            // Called only after the whole document is parsed; a failure midway reaches the catch,
            // which closes the dialog there.
            ApiClient.dismissDialog(dialog);

            // CralActivity is checked first. A feed with no entries still passes an empty list,
            // and any other activity receives nothing.
            if (activity instanceof CralActivity) {
                ((CralActivity) activity).openFeedList(l, source);
            } else if (activity instanceof it.het.cralvanvitelli.MainActivity) {
                ((it.het.cralvanvitelli.MainActivity) activity).openFeedList(l, source);
            }
        } catch (Exception e) {
            // Covers parser creation, malformed XML and a null response string.
            Crashlytics.logException(e);
            ApiClient.dismissDialog(dialog);
            // Unlike the JSON listeners, this error dialog takes its finishIntent flag from the
            // caller.
            DialogFragment o = MessageDialogFragment.newInstance("Attenzione", "Errore lettura dati dal server", finishIntent, R.drawable.error);
            o.show(activity.getFragmentManager(), "dialog");
        }
    }
}
