/*
 * Turns the server's JSON reply to a password change into dialogs and stored state. An error flag
 * shows the server message. Success stores a refreshed token and, on ProfiloActivity, confirms the
 * change and updates the saved password. Volley delivers responses on the main thread, so
 * fragments can be shown directly here.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response.Listener;
import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.ProfiloActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;

import org.json.JSONObject;

/**
 * Handles the reply to a password change. Every path closes the progress dialog before it shows
 * its own message.
 */
final class ChangePasswordResponseListener implements Listener<String> {

    /**
     * The progress dialog, closed through ApiClient.dismissDialog on every path.
     */
    final DialogFragment dialog;
    final Activity activity;
    /**
     * Held until the reply arrives, because the saved credentials are replaced only after the
     * server reports success.
     */
    final String password;

    ChangePasswordResponseListener(DialogFragment dialog, Activity activity, String password) {
        this.dialog = dialog;
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject res = new JSONObject(response);
            // A reply that is not a JSON object, or that has no "error" field, ends in the catch
            // below.
            if (res.getBoolean("error")) {
                // A missing "message" field throws here and ends in the read-error dialog.
                String message = res.getString("message");

                // Wrapping the message in ServerException makes server-side errors show up in
                // Crashlytics alongside thrown exceptions.
                Crashlytics.logException(new ServerException(message));

                ApiClient.dismissDialog(dialog);

                DialogFragment fragment;
                FragmentManager fragmentManager;
                fragment = MessageDialogFragment.newInstance("Attenzione", "Errore server: " + message, false, R.drawable.error);
                fragmentManager = activity.getFragmentManager();
                // Every message dialog in this listener uses the same "dialog" tag.
                fragment.show(fragmentManager, "dialog");
            } else {
                ApiClient.dismissDialog(dialog);

                // A success reply without a "token" field throws here and shows the read error,
                // even though the server reported success.
                String token = res.getString("token");
                // A JSON null token reads back as the text "null", so it is skipped like a blank
                // one and the stored token stays.
                if (token != null && !token.trim().equals("") && !token.trim().equals("null")) {
                    SharedPreferences.Editor accountEditor = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
                    // The field is read again, so the stored value is the untrimmed string, not
                    // the trimmed one that was checked.
                    accountEditor.putString("token", res.getString("token"));
                    // commit writes synchronously, so later requests already read the new token
                    // when they build their headers.
                    accountEditor.commit();
                }

                // Only ProfiloActivity gets the success dialog and the credential update; other
                // activities only see the progress dialog close.
                if (activity instanceof ProfiloActivity) {
                    DialogFragment fragment = MessageDialogFragment.newInstance("Avviso", "Password cambiata con successo!", false, R.drawable.ok);
                    FragmentManager fragmentManager = activity.getFragmentManager();
                    fragment.show(fragmentManager, "dialog");

                    // the saved credentials are updated only when they were stored before
                    SharedPreferences account = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
                    if (!account.getString("passwordCred", "").equals("")) {
                        SharedPreferences.Editor accountEditor = account.edit();
                        // The new password replaces the old one, so later automatic logins use it.
                        accountEditor.putString("passwordCred", password);
                        accountEditor.commit();
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors and missing fields both land here. When the failure comes after the
            // dismiss in the success branch, the dialog has already been dismissed once.
            Crashlytics.logException(e);
            ApiClient.dismissDialog(dialog);
            DialogFragment fragment;
            FragmentManager fragmentManager;
            fragment = MessageDialogFragment.newInstance("Attenzione", "Errore lettura dati dal server", false, R.drawable.error);
            fragmentManager = activity.getFragmentManager();
            fragment.show(fragmentManager, "dialog");
        }
    }
}
