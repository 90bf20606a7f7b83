/*
 * Opens a single page in an in-app WebView. onCreate sets up the toolbar, reads the title and link
 * extras and loads the trimmed link. The Up arrow finishes the activity.
 */
package it.het.cralvanvitelli;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one web page inside the app, such as the privacy policy. The page comes from the ".link"
 * extra and the toolbar title from ".title", both under the package-name prefix InfoActivity uses.
 */
public class BrowserActivity extends BaseActivity {

    /**
     * Assigned in onCreate after setContentView, since findViewById needs the inflated layout.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is registered as the action bar first, so the getSupportActionBar calls
        // below have one to configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        // A missing title leaves the toolbar blank; a missing link leaves the page empty.
        Bundle bundleIntent = getIntent().getExtras();
        String title = "";
        String link = null;
        if (bundleIntent != null) {
            // Defaults to an empty title when the key is absent from an otherwise present bundle.
            title = bundleIntent.getString(getPackageName() + ".title", "");
            link = bundleIntent.getString(getPackageName() + ".link");
        }
        toolbar.setTitle(title);

        webView = (WebView) findViewById(R.id.webView);
        // With a WebViewClient set, redirects and followed links stay in this view instead of
        // handing the URL to another app.
        webView.setWebViewClient(new WebViewClient());
        // A link of only spaces is skipped like a missing one; a link with spaces around it loads
        // with them stripped.
        if (link != null && !link.trim().equals("")) {
            webView.loadUrl(link.trim());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow closes this screen, as on the other screens.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Other items fall through to the default handling; for Up, finish has already run by this
        // point.
        return super.onOptionsItemSelected(item);

    }
}
