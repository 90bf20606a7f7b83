/*
 * Home screen: it shows a push notification dialog if the launching intent carries one, wires the
 * logo and seven image buttons to their listener objects, and manages the login, logout, profile
 * and info menu. handleItemClick turns a Cral record plus a type string into navigation. That can
 * be a detail screen, a news load through ApiClient, or a social link opened in the matching app
 * with a browser fallback. openFeedList and openCategories start list screens, passing their lists
 * wrapped with Parceler under package-prefixed keys.
 */
package it.het.cralvanvitelli;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import it.het.cralvanvitelli.api.ApiClient;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.Categoria;
import it.het.cralvanvitelli.item.Cral;
import it.het.cralvanvitelli.item.FeedRSS;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity{

    AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);

    /**
     * Dispatches on the exact, case-sensitive type string; an unrecognized type returns without
     * doing anything. Each branch either returns after acting itself or leaves an intent in i for
     * the single startActivity at the end.
     */
    public void handleItemClick(Cral c, String tipo) {

        Intent i = null;

        if (tipo.equals("Cral")) {

            i = new Intent(this, CralActivity.class);
            // The Cral is wrapped with Parceler so it can travel as an intent extra.
            i.putExtra(getPackageName() + ".cral", org.parceler.Parcels.wrap(c));

        } else if (tipo.equals("News")) {

            // News needs no intent here; the feed address and this activity go to
            // ApiClient.loadUrl, and the method returns.
            ApiClient.loadUrl(c.getFeedrss(), "News", this, false);
            return;

        } else if (tipo.equals("Facebook")) {

            // The emptiness check uses the raw value, before trimming.
            if (c.getFacebook().equals("")) {
                MessageDialogFragment newFragment = MessageDialogFragment.newInstance(
                        "Attenzione", "Dati non trovati!", false, R.drawable.error);
                newFragment.show(getFragmentManager(), "dialog");
                return;
            }

            String url = c.getFacebook().trim();
            if (!url.startsWith("http"))
                url = "http://" + url;

            // Try the Facebook app first, fall back to the browser
            try {
                // The whole page address is URL-encoded so it can ride as the href query parameter
                // of the Facebook app's facewebmodal link.
                final String encodedUrl = URLEncoder.encode(url, "UTF-8");
                final Intent fbintent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + encodedUrl));
                startActivity(fbintent);
                return;
            } catch (Exception e) {
                // startActivity throws when no app handles the fb scheme, so the catch builds a
                // plain browser intent that reaches the final startActivity.
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }

        } else if (tipo.equals("Instagram")) {

            if (c.getIg().equals("")) {
                MessageDialogFragment newFragment = MessageDialogFragment.newInstance(
                        "Attenzione", "Dati non trovati!", false, R.drawable.error);
                newFragment.show(getFragmentManager(), "dialog");
                return;
            }

            String url = c.getIg().trim();
            if (!url.startsWith("http"))
                url = "http://" + url;

            // Try the Instagram app first, fall back to the browser
            try {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // setPackage limits the intent to the Instagram app. If that app is not installed,
                // startActivity throws and the catch retries with an intent any browser can take.
                i.setPackage("com.instagram.android");
                startActivity(i);
                return;
            } catch (Exception e) {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }

        } else if (tipo.equals("Whatsapp")) {

            if (c.getWa().equals("")) {
                MessageDialogFragment newFragment = MessageDialogFragment.newInstance(
                           "Attenzione", "Dati non trovati!", false, R.drawable.error);
                newFragment.show(getFragmentManager(), "dialog");
                return;
            }

            // The stored value is appended as the phone parameter of the WhatsApp send link; no
            // scheme fixing applies here.
            String url = "https://api.whatsapp.com/send?phone=" + c.getWa().trim();

            try {
                // Used only as an installed check: a missing package throws NameNotFoundException
                // and shows a warning instead of opening the link.
                getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
            } catch (PackageManager.NameNotFoundException e) {
                MessageDialogFragment newFragment = MessageDialogFragment.newInstance(
                        "Attenzione", "Applicazione WhatsApp non trovata nel dispositivo!", false, R.drawable.attention);
                newFragment.show(getFragmentManager(), "dialog");
                return;
            }

        } else return;

        startActivity(i);

    }

    public void openFeedList(ArrayList<FeedRSS> lista, String titolo ) {

        Intent intent = new Intent(this, FeedRSSActivity.class);
        // Parceler wraps the list so the receiving activity can read it back from the extras.
        intent.putExtra(getPackageName() + ".listaFeed", org.parceler.Parcels.wrap(lista));
        intent.putExtra(getPackageName() + ".titolo", titolo);
        startActivity(intent);

    }

    public void openCategories(List<Categoria> lista, String tipo) {

        Intent intent = new Intent(this, CategorieActivity.class);
        // Same pattern as openFeedList: the wrapped list plus the type string, under
        // package-prefixed keys.
        intent.putExtra(getPackageName()+".listaCategorie", org.parceler.Parcels.wrap(lista));
        intent.putExtra(getPackageName()+".tipo", tipo);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(ContextCompat.getColor(MainActivity.this,R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        // Show the push notification that launched the activity, if any
        Bundle b = getIntent().getExtras();
        // Runs whenever the launching intent carries extras; the title, message and link are read
        // from package-prefixed keys.
        if (b != null) {

            String pushMessage = b.getString(getPackageName() + ".pushMessage");
            String pushTitle = b.getString(getPackageName() + ".pushTitle");
            String pushLink = b.getString(getPackageName() + ".pushLink");

            DialogFragment newFragment;

            // A non-blank link selects the dialog variant with a "Consulta" button bound to that
            // link; otherwise a plain message dialog is shown.
            if (pushLink != null && !pushLink.trim().equals(""))
                newFragment = MessageDialogFragment.newInstanceWithUrl(pushTitle, pushMessage, "Consulta", pushLink, false, R.drawable.info);
            else
                newFragment = MessageDialogFragment.newInstance(pushTitle, pushMessage, false, R.drawable.info);

            newFragment.show(getFragmentManager(), "dialog");

        }

        ImageView ig = (ImageView) findViewById(R.id.imageButtonLogoHET);
        ig.setOnClickListener(new HetLogoClickListener(MainActivity.this));

        // Each button gets its own listener object holding this activity.
        ImageButton b1 = (ImageButton) findViewById(R.id.b1);
        b1.setOnClickListener(new CralButtonListener(MainActivity.this));

        ImageButton b3 = (ImageButton) findViewById(R.id.b3);
        b3.setOnClickListener(new ConvenzioniClickListener(MainActivity.this));

        ImageButton b4 = (ImageButton) findViewById(R.id.b4);
        b4.setOnClickListener(new EventiClickListener(MainActivity.this));

        ImageButton b2 = (ImageButton) findViewById(R.id.b2);
        b2.setOnClickListener(new NewsClickListener(MainActivity.this));

        ImageButton b5 = (ImageButton) findViewById(R.id.b5);
        b5.setOnClickListener(new FacebookClickListener(MainActivity.this));

        ImageButton b6 = (ImageButton) findViewById(R.id.b6);
        b6.setOnClickListener(new InstagramClickListener(MainActivity.this));

        ImageButton b7 = (ImageButton) findViewById(R.id.b7);
        b7.setOnClickListener(new WhatsappClickListener(MainActivity.this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main_login, menu);

        MenuItem menuI = menu.findItem(R.id.action_info);
        menuI.setOnMenuItemClickListener(new InfoMenuItemListener(MainActivity.this));

        MenuItem menuD = menu.findItem(R.id.action_profilo);
        // Profile and logout are shown only when logged in, and login only when logged out; info
        // is always available.
        menuD.setVisible(isLoggedIn());
        menuD.setOnMenuItemClickListener(new ProfileMenuListener(MainActivity.this));

        MenuItem menuL = menu.findItem(R.id.action_login);
        menuL.setVisible(!isLoggedIn());
        menuL.setOnMenuItemClickListener(new MainLoginMenuListener(MainActivity.this));

        MenuItem menuO = menu.findItem(R.id.action_logout);
        menuO.setVisible(isLoggedIn());
        menuO.setOnMenuItemClickListener(new MainLogoutMenuListener(MainActivity.this));

        return true;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the menu on each resume so item visibility follows the current token.
        invalidateOptionsMenu();
    }

}
