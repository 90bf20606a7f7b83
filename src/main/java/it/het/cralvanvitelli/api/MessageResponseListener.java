/*
 * Shows the result of a request whose reply is a plain message. The progress fragment is dismissed
 * first. The JSON "message" text is then shown in a dialog: with the error icon and an "Errore
 * server: " prefix when the error flag is set, or as it is with the info icon when it is not. Any
 * JSON failure ends in a generic read-error dialog.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;

import com.android.volley.Response.Listener;
import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;

import org.json.JSONObject;

final class MessageResponseListener implements Listener<String> {
    final DialogFragment fragment;
    final Activity activity;

    MessageResponseListener(DialogFragment dialogFragment, Activity activity) {
        this.fragment = dialogFragment;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            DialogFragment dialog;
            String message;
            // The server error is logged to Crashlytics as a ServerException with the same text
            // the user sees.
            if (json.getBoolean("error")) {
                message = json.getString("message");
                Crashlytics.logException(new ServerException(message));
                ApiClient.dismissDialog(this.fragment);
                dialog = MessageDialogFragment.newInstance("Attenzione", "Errore server: " + message, false, R.drawable.error);
            } else {
                message = json.getString("message");
                ApiClient.dismissDialog(this.fragment);
                // On success the server's text itself is the dialog body, so what the user reads
                // is decided by the server.
                dialog = MessageDialogFragment.newInstance("Attenzione", message, false, R.drawable.info);
            }
            // Both branches share one show call under the "dialog" tag.
            dialog.show(this.activity.getFragmentManager(), "dialog");
        } catch (Exception e) {
            // Reached when the reply is not JSON or lacks "error" or "message". The fragment is
            // dismissed again, since the failure may come before either branch's dismissal.
            Crashlytics.logException(e);
            ApiClient.dismissDialog(this.fragment);
            MessageDialogFragment.newInstance("Attenzione", "Errore lettura dati dal server", false, R.drawable.error).show(this.activity.getFragmentManager(), "dialog");
        }
    }
}
