/*
 * Information screen showing the installed version, a fixed description, a license dialog, a link
 * to the privacy policy and a web link on the logo. It inherits login state and dialogs from
 * BaseActivity. It keeps its login/logout menu items in step with that state by rebuilding the
 * menu on every resume. One click handler serves all three tappable views, dispatching on view id.
 */
package it.het.cralvanvitelli;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import it.het.cralvanvitelli.api.ApiClient;

public class InfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a field because the license dialog reuses its text as its title.
     */
    TextView versionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(InfoActivity.this,R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
        toolbar.setTitle("Info " + getString(R.string.app_name));

        // Shown when the package manager cannot find this package's own info.
        String versionName = "n.d.";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        versionView = (TextView) findViewById(R.id.textVersione);
        versionView.setText("Versione: " + versionName);

        TextView infoView = (TextView) findViewById(R.id.textInfo);
        infoView.setText("L'App del Circolo Esempio è nata, grazie alla collaborazione con Acme Soft, per diffondere in modo semplice e veloce tutte le iniziative tra i propri associati.\n");

        Button buttonLicenza = (Button) findViewById(R.id.buttonLicenza);
        buttonLicenza.setOnClickListener(this);

        Button buttonPP = (Button) findViewById(R.id.buttonPP);
        buttonPP.setOnClickListener(this);

        ImageView ig = (ImageView) findViewById(R.id.imageButtonLogoHET);
        ig.setOnClickListener(this);

    }

    private void showLicenseDialog()
    {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Not cancelable, so back or an outside tap won't close it; only the OK button does.
        dialog.setCancelable(false);
        dialog.setTitle(versionView.getText());
        dialog.setMessage("- Licenza: \nApp Circolo Esempio - Copyright(C)2019 Acme Soft s.r.l. Città Esempio - www.acmesoft.example - P.IVA 00000000000 \n\nUtilizza: " +
                "\ngoogle-gson - Apache License 2.0" +
                "\nAndroid Volley - Apache License 2.0" +
                "\nPhotoDraweeView - http://relex.me/photo-drawee-view/ - Apache License 2.0" +
                "\nFacebook Fresco - BSD License" +
                "\nFabric.io Crashlytics - Standard EULA license" +
                "\nParceler - http://parceler.org/ - Apache License 2.0" +
                "\nApache Commons - Apache License 2.0" +
                "\nIcons8 - https://icons8.com - Creative Commons Attribution-NoDerivs 3.0 Unported" +
                "\n\n- Termini d'uso:" +
                "\nL'applicazione Circolo Esempio è un prodotto sviluppato da Acme Soft s.r.l.L'applicazione utilizza la connessione internet disponibile tramite il dispositivo portatile nel quale essa è installata, il traffico dati generato durante l'utilizzo dell'applicazione può quindi comportare costi a carico dell'utente verso il provider di telefonia mobile.\n\n");

        // LicenseDialogListener does nothing itself; the dialog closes through the standard button
        // behavior.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new LicenseDialogListener(InfoActivity.this));
        dialog.show();

    }

    @Override
    public void onClick(View v) {

        // Stays null for the cases that return early; only the branches that break reach
        // startActivity.
        Intent intent = null;

        switch(v.getId()) {

            case R.id.buttonLicenza:
                showLicenseDialog();
                // Returns instead of breaking, since this case shows a dialog and has no intent to
                // start.
                return;

            case R.id.imageButtonLogoHET:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.acmesoft.example"));
                break;

            case R.id.buttonPP:
                intent = new Intent(this, BrowserActivity.class);
                // BrowserActivity receives the address and the title through package-prefixed
                // extras.
                intent.putExtra(getPackageName()+".link", ApiClient.privacyPolicyUrl);
                intent.putExtra(getPackageName()+".title", "Privacy Policy");
                break;

            // Any other view id starts nothing.
            default: return;

        }

        startActivity(intent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_login, menu);

        MenuItem menuL = menu.findItem(R.id.action_login);
        // Login and logout are mutually exclusive: exactly one is visible for the current token
        // state.
        menuL.setVisible(!isLoggedIn());
        menuL.setOnMenuItemClickListener(new InfoLoginMenuListener(InfoActivity.this));

        MenuItem menuO = menu.findItem(R.id.action_logout);
        menuO.setVisible(isLoggedIn());
        menuO.setOnMenuItemClickListener(new InfoLogoutMenuListener(InfoActivity.this));

        return true;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces onCreateOptionsMenu to run again, so visibility follows a login or logout made
        // while the activity was in the background or through BaseActivity.onLoginSuccess.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The up arrow simply finishes this activity, and the item still goes on to the
            // superclass.
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

}
