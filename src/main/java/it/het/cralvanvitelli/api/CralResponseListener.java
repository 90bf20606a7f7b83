/*
 * Handles the JSON reply to a Cral lookup. If the error flag is set, the server message is shown.
 * Otherwise the message object is read with Gson into a Cral, any new token is saved where
 * AuthorizedRequest reads it, and MainActivity receives the Cral with source. The progress dialog
 * is dismissed on every path before anything else appears. Any missing key or parse failure ends
 * in a generic read-error dialog.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response.Listener;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.MainActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.Cral;

import org.json.JSONObject;

final class CralResponseListener implements Listener<String> {

    /**
     * Progress dialog opened by the caller; each branch closes it through ApiClient.dismissDialog.
     */
    final DialogFragment dialog;
    final Activity activity;
    /**
     * Passed unchanged to handleItemClick together with the parsed Cral.
     */
    final String source;

    CralResponseListener(DialogFragment dialog, Activity activity, String source) {
        this.dialog = dialog;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject res = new JSONObject(response);

            // getBoolean throws when the error key is absent, which sends the reply to the catch
            // below.
            if (res.getBoolean("error")) {
                String message = res.getString("message");

                // The refusal is logged even though the user also sees it.
                Crashlytics.logException(new ServerException(message));

                ApiClient.dismissDialog(dialog);

                DialogFragment fragment;
                FragmentManager fragmentManager;
                fragment = MessageDialogFragment.newInstance("Attenzione", "Errore server: " + message, false, R.drawable.error);
                fragmentManager = activity.getFragmentManager();
                fragment.show(fragmentManager, "dialog");
            } else {
                JSONObject jsonObject = res.getJSONObject("message");
                GsonBuilder gsonBuilder = new GsonBuilder();
                // serializeNulls only affects writing JSON, so reading is unchanged by it.
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                Cral c = gson.fromJson(jsonObject.toString(), new CralTypeToken(this).getType());

                ApiClient.dismissDialog(dialog);

                // getString throws when token is missing, so the catch runs after the Cral is
                // parsed and handleItemClick is never reached. A JSON null comes back as the text
                // null, which the check below skips.
                String token = res.getString("token");
                if (token != null && !token.trim().equals("") && !token.trim().equals("null")) {
                    SharedPreferences.Editor accountEditor = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
                    accountEditor.putString("token", res.getString("token"));
                    // commit writes synchronously, so the token is saved before the next
                    // authorized request reads it.
                    accountEditor.commit();
                }

                // Other activities get no callback, and the dialog is already closed, so nothing
                // more appears.
                if (activity instanceof MainActivity) {
                    ((MainActivity)activity).handleItemClick(c, source);
                }
            }
        } catch(Exception e) {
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
