/*
 * Screen for the Cral item received in the launching Intent, with four image buttons, b1 to b4,
 * each wired to its own listener. openUrl opens a link in a viewer and openFeedList opens
 * FeedRSSActivity; both are public helpers. Login and logout menu items swap visibility with the
 * login state, and onResume rebuilds the menu so a change made on another screen shows on return.
 * cral is kept across recreation through the instance-state Bundle.
 */
package it.het.cralvanvitelli;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;

import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.Cral;
import it.het.cralvanvitelli.item.FeedRSS;

import org.parceler.Parcels;

import java.util.ArrayList;

public class CralActivity extends BaseActivity {
    Cral cral;
    /**
     * Fades from full to half opacity.
     */
    AlphaAnimation fadeAnimation = new AlphaAnimation(1.0F, 0.5F);

    public void openUrl(String text) {
        // Blank or whitespace-only text shows an error dialog instead of starting a view intent.
        if (!text.trim().equals("")) {
            text = text.trim();
            if (!text.startsWith("http")) {
                text = "http://" + text;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
            startActivity(intent);
        } else {
            MessageDialogFragment.newInstance("Attenzione", "Errore url non valida!", false, R.drawable.error).show(getFragmentManager(), "dialog");
        }
    }

    public void openFeedList(ArrayList<FeedRSS> listaFeed, String titolo) {
        Intent intent = new Intent(this, FeedRSSActivity.class);
        // The feed list travels as a Parcels wrapper, with the title, under package-prefixed keys.
        intent.putExtra(getPackageName() + ".listaFeed", Parcels.wrap(listaFeed));
        intent.putExtra(getPackageName() + ".titolo", titolo);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cral);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Il Cral");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        final Bundle extras = getIntent().getExtras();
        // The launching Intent must carry the .cral extra, or this line throws.
        cral = Parcels.unwrap(extras.getParcelable(getPackageName() + ".cral"));

        ((ImageButton) findViewById(R.id.b1)).setOnClickListener(new ServiziClickListener(this));
        ((ImageButton) findViewById(R.id.b2)).setOnClickListener(new TicketClickListener(this));
        ((ImageButton) findViewById(R.id.b3)).setOnClickListener(new ViaggiClickListener(this));
        ((ImageButton) findViewById(R.id.b4)).setOnClickListener(new SitowebClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);

        final MenuItem loginItem = menu.findItem(R.id.action_login);
        loginItem.setVisible(!isLoggedIn());
        loginItem.setOnMenuItemClickListener(new CralLoginMenuListener(this));

        final MenuItem logoutItem = menu.findItem(R.id.action_logout);
        logoutItem.setVisible(isLoggedIn());
        logoutItem.setOnMenuItemClickListener(new CralLogoutMenuListener(this));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces the Intent's Cral with the one stored in onSaveInstanceState.
        cral = Parcels.unwrap(savedInstanceState.getParcelable(getPackageName() + ".cral"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes onCreateOptionsMenu run again so login and logout visibility match the current
        // state after returning here.
        invalidateOptionsMenu();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(getPackageName() + ".cral", Parcels.wrap(cral));
    }
}
