/*
 * Shared base for the app's activities: it decides login state from a token kept in private
 * preferences named after the app, and opens the login and logout dialogs. Those dialogs report
 * back through the listener methods here. These methods pass credentials or a recovery request to
 * ApiClient, or, on a confirmed logout, clear the stored session and restart the whole app.
 * Subclasses read isLoggedIn to pick which menu items to show.
 */
package it.het.cralvanvitelli;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import it.het.cralvanvitelli.api.ApiClient;
import it.het.cralvanvitelli.dialog.ConfirmDialogFragment;
import it.het.cralvanvitelli.dialog.LoginDialog;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;

public class BaseActivity extends AppCompatActivity implements LoginDialog.LoginDialogListener, ConfirmDialogFragment.ConfirmListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public boolean isLoggedIn()
    {
        // Treats the user as logged in only when the stored token is non-blank and is not the text
        // "null". A missing key yields the default "", so both an absent token and a token of "
        // null " give false.
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String token = prefs.getString("token","");
        return (token != null && !token.trim().equals("") && !token.trim().equals("null"));
    }

    public void showLoginDialog()
    {
        DialogFragment loginDialog = new LoginDialog();
        Bundle args = new Bundle();
        // The item tag travels with the dialog, keyed by the package name like the other bundle
        // keys in this class.
        args.putString(getPackageName()+".item", "login");
        loginDialog.setArguments(args);
        loginDialog.show(getFragmentManager(), "LoginDialog");

    }

    public void showLogoutDialog()
    {
        DialogFragment logoutDialog = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(getPackageName()+".message", "Confermi di voler effettuare il logout e riavviare l'app?");
        // onConfirmed acts only when this item is "logout" and the chosen button is "OK".
        args.putString(getPackageName()+".item", "logout");
        logoutDialog.setArguments(args);
        logoutDialog.show(getFragmentManager(), "ConfirmDialog");

    }

    @Override
    public void onLogin(Bundle b) {

        String utente = b.getString(getPackageName()+".utente");
        String password = b.getString(getPackageName()+".password");
        // Bundle.getBoolean returns false when the key is absent, so a missing flag is passed on
        // as false.
        Boolean checkMem = b.getBoolean(getPackageName()+".checkMem");

        ApiClient.login(checkMem, utente, password, this);

    }

    // Relaunches the app from its launcher intent and terminates the current process
    public void restartApp()
    {
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
        Runtime.getRuntime().exit(0);
    }

    public void onLoginSuccess()
    {
        // Re-runs onResume so subclasses that override it refresh their menus and shown data for
        // the new login state.
        onResume();
        DialogFragment newFragment = MessageDialogFragment.newInstance("Avviso", "Login eseguito con successo!", false, R.drawable.ok);
        newFragment.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onConfirmed(Bundle b) {

        String item = b.getString(getPackageName()+".item");
        String selectedButton = b.getString(getPackageName()+".selected");
        if (item.equals("logout") && selectedButton.equals("OK"))
        {
            SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.remove("token");
            editor.remove("user");
            editor.remove("userCred");
            editor.remove("passwordCred");

            // commit writes synchronously, so the cleared session is on disk before restartApp
            // ends the process; an asynchronous write could be lost at exit.
            editor.commit();

            restartApp();
        }

    }

    @Override
    public void onRecoverPassword(Bundle b) {

        String user = b.getString(getPackageName()+".utente");
        ApiClient.recoverPassword(user, this);

    }

}
