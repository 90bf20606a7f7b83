/*
 * Profile screen for the logged-in member. On every resume it rebuilds the login/logout menu and
 * reloads the profile. It reads the profile as JSON from the same private preferences BaseActivity
 * uses and decodes it with Gson into a Socio. Without a login it shows a not-registered title and
 * hides the ll2 layout. The change-password dialog reports back through onPasswordChanged, which
 * sends the new password to ApiClient.
 */
package it.het.cralvanvitelli;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.api.ApiClient;
import it.het.cralvanvitelli.dialog.ChangePasswordDialogFragment;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.Socio;


public class ProfiloActivity extends BaseActivity implements ChangePasswordDialogFragment.PasswordChangeListener{

    private AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profilo);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Profilo");
        toolbar.setTitleTextColor(ContextCompat.getColor(ProfiloActivity.this,R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        Button cp = (Button) findViewById(R.id.buttonCP);
        cp.setOnClickListener(new CpDialogClickListener(ProfiloActivity.this));

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Up finishes the screen; the item still passes to the superclass afterwards.
            this.finish();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_login, menu);

        MenuItem menuL = menu.findItem(R.id.action_login);
        // Exactly one of login and logout is visible, chosen from the stored token.
        menuL.setVisible(!isLoggedIn());
        menuL.setOnMenuItemClickListener(new ProfiloLoginMenuListener(ProfiloActivity.this));

        MenuItem menuO = menu.findItem(R.id.action_logout);
        menuO.setVisible(isLoggedIn());
        menuO.setOnMenuItemClickListener(new ProfiloLogoutMenuListener(ProfiloActivity.this));

        return true;

    }

    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        // Reloading here rather than in onCreate lets the screen reflect a login made from its own
        // menu, since BaseActivity.onLoginSuccess calls onResume.
        loadProfile();
    }

    void loadProfile() {

        // Without a token the screen shows a fixed title and hides the ll2 layout; the layout is
        // made visible again once a profile loads.
        if (!isLoggedIn()) {
            ((TextView)findViewById(R.id.titolo)).setText("Utente non registrato");
            ((LinearLayout) findViewById(R.id.ll2)).setVisibility(View.GONE);
            return;
        }

        try {

            // The logged-in user is stored as JSON in the preferences
            String uJson = getSharedPreferences(getString(R.string.app_name),
                    Context.MODE_PRIVATE).getString("user", "");

            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();

            // The target type comes from ProfiloSocioTypeToken. An empty stored value makes Gson
            // return null, so the first getter call below throws and the catch handles it.
            Socio profilo = builder.create().fromJson(uJson, new ProfiloSocioTypeToken(ProfiloActivity.this).getType());

            ((LinearLayout) findViewById(R.id.ll2)).setVisibility(View.VISIBLE);
            TextView titolo = (TextView)findViewById(R.id.titolo);
            TextView account = (TextView)findViewById(R.id.account);
            TextView email = (TextView)findViewById(R.id.emailProfilo);
            TextView sede = (TextView)findViewById(R.id.sede);
            TextView socio = (TextView)findViewById(R.id.socio);


            titolo.setText(profilo.getNome() + " " + profilo.getCognome());
            account.setText(profilo.getAccount());
            email.setText(profilo.getEmail());
            sede.setText(profilo.getSede());

            // The flag is uppercased and trimmed first: "s" gives Socio, " d " gives Dipendente,
            // and anything else gives Iscritto.
            socio.setText(profilo.getFlgsocio().toUpperCase().trim().equals("S")
                    ? "Socio" :
                    profilo.getFlgsocio().toUpperCase().trim().equals("D")
                            ? "Dipendente" : "Iscritto");

        } catch(Exception e) {

            // Any failure while decoding or filling the views is reported to Crashlytics and shown
            // as an error dialog; views already filled keep their new text.
            Crashlytics.logException(e);
            MessageDialogFragment newFragment = MessageDialogFragment.newInstance(
                    "Attenzione", "Errore caricamento dati!", true, R.drawable.error);
            newFragment.show(getFragmentManager(), "dialog");

        }

    }

    @Override
    public void onPasswordChanged(Bundle args) {

        // Only the new password, read from its package-prefixed key, is passed on, together with
        // this activity.
        ApiClient.changePassword(args.getString(getPackageName() + ".password"), ProfiloActivity.this);

    }

}
