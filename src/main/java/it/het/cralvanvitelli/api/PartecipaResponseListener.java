/*
 * Turns the reply to a participation request into dialogs and state. On error it closes the
 * progress dialog and shows the server message. On success it stores any refreshed token and, for
 * a DSActivity, confirms the request and reloads the detail. Any failure to read the reply,
 * including a missing field, ends in a single read-error dialog.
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

/**
 * Handles a JSON string reply whose "error" flag decides between showing the server message and
 * storing a new token.
 */
final class PartecipaResponseListener implements Listener<String> {
    /**
     * The progress dialog, closed on every path before any message is shown.
     */
    final DialogFragment fragment;
    final Activity activity;

    PartecipaResponseListener(DialogFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // A missing "error" key throws, which ends in the read-error dialog below.
            boolean error = jsonObject.getBoolean("error");

            if (error) {

                // A missing "message" field throws here and ends in the read-error dialog instead.
                String errorMessage = jsonObject.getString("message");

                // Server-reported errors are logged as well, not only parse failures.
                Crashlytics.logException(new ServerException(errorMessage));

                ApiClient.dismissDialog(fragment);
                MessageDialogFragment.newInstance("Attenzione",
                        "Errore server: " + errorMessage, false,
                        R.drawable.error).show(
                        activity.getFragmentManager(), "dialog");
            } else {

                ApiClient.dismissDialog(fragment);

                // A missing "token" field throws after the dialog is already closed, so a
                // successful request still shows the read error.
                String token = jsonObject.getString("token");
                // A blank value or the literal text "null" leaves the stored token unchanged.
                if (token != null && !token.trim().equals("") && !token.trim().equals("null")) {
                    SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // The field is read again, so the untrimmed value is what gets stored.
                    editor.putString("token", jsonObject.getString("token"));
                    // commit writes synchronously, so the token is saved before the activity
                    // reload below.
                    editor.commit();
                }

                // Only a DSActivity gets the success dialog and the reload. Other activities see
                // nothing after success.
                if (activity instanceof DSActivity) {
                    MessageDialogFragment.newInstance("Avviso", "Richiesta inviata con successo!", false,
                            R.drawable.ok)
                            .show(activity.getFragmentManager(), "dialog");

                    ((DSActivity) activity).setReloadData(true);
                    ((DSActivity) activity).onResume();


                }

            }

        } catch (Exception e) {

            // Parse errors and missing fields are logged before the progress dialog is closed and
            // the generic message is shown.
            Crashlytics.logException(e);

            ApiClient.dismissDialog(fragment);
            MessageDialogFragment.newInstance("Attenzione",
                    "Errore lettura dati dal server", false,
                    R.drawable.error).show(
                    activity.getFragmentManager(), "dialog");
        }


    }
}
