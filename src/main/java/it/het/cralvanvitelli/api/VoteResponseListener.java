/*
 * Handles the reply to a vote submission. A server error flag gives a logged error dialog. On
 * success the progress fragment is dismissed and a returned token is saved. If the host is a
 * DSActivity, it also shows a confirmation and reloads its data through its own resume path. Parse
 * failures give a generic read-error dialog.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response.Listener;
import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.DSActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;

import org.json.JSONObject;

final class VoteResponseListener implements Listener<String> {
    final DialogFragment fragment;
    final Activity activity;

    VoteResponseListener(DialogFragment dialogFragment, Activity activity) {
        this.fragment = dialogFragment;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String string;
            // getBoolean throws when "error" is missing, so such a reply goes to the read-error
            // dialog.
            if (json.getBoolean("error")) {
                string = json.getString("message");
                Crashlytics.logException(new ServerException(string));
                ApiClient.dismissDialog(this.fragment);
                MessageDialogFragment.newInstance("Attenzione", "Errore server: " + string, false, R.drawable.error).show(this.activity.getFragmentManager(), "dialog");
            } else {
                // Dismissal happens before the token is read. A missing "token" key throws and
                // shows the read-error dialog even though the vote reply had no error flag.
                ApiClient.dismissDialog(this.fragment);
                string = json.getString("token");
                // Blank and literal "null" tokens keep the stored token. For example, "abc" is
                // saved, while " null " is skipped because it is trimmed first.
                if (string != null && !string.trim().equals("") && !string.trim().equals("null")) {
                    SharedPreferences.Editor edit = this.activity.getSharedPreferences(this.activity.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
                    edit.putString("token", json.getString("token"));
                    edit.commit();
                }
                // Only a DSActivity gets a confirmation. Other hosts see no feedback after a
                // successful vote.
                if (this.activity instanceof DSActivity) {
                    // The confirmation is shown before the reload flag is set and onResume is
                    // called directly to refresh the data.
                    MessageDialogFragment.newInstance("Avviso", "Voto inviato con successo!", false, R.drawable.ok).show(this.activity.getFragmentManager(), "dialog");
                    ((DSActivity) this.activity).setReloadData(true);
                    ((DSActivity) this.activity).onResume();
                }
            }
        } catch (Exception e) {
            // The dismissal is repeated because the failure may happen before either branch
            // dismissed the fragment.
            Crashlytics.logException(e);
            ApiClient.dismissDialog(this.fragment);
            MessageDialogFragment.newInstance("Attenzione", "Errore lettura dati dal server", false, R.drawable.error).show(this.activity.getFragmentManager(), "dialog");
        }
    }
}
