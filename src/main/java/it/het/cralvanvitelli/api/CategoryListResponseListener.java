/*
 * Handles the server reply to a category list request. The JSON envelope is checked first: an
 * error flag shows a server error dialog, otherwise the "message" array is turned into a list of
 * categories with Gson. A refreshed token is saved when one comes back. The list then goes to the
 * activity that asked for it: MainActivity opens the categories for the given tipo, and
 * CategorieActivity replaces its list. Every path dismisses the progress fragment first. Any parse
 * or read failure ends in a generic read-error dialog.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response.Listener;
import com.crashlytics.android.Crashlytics;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.CategorieActivity;
import it.het.cralvanvitelli.MainActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class CategoryListResponseListener implements Listener<String> {
    final DialogFragment fragment;
    final boolean finishIntent;
    final Activity activity;
    final String tipo;

    CategoryListResponseListener(DialogFragment dialogFragment, boolean finishIntent, Activity activity, String tipo) {
        this.fragment = dialogFragment;
        this.finishIntent = finishIntent;
        this.activity = activity;
        this.tipo = tipo;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getBoolean throws when "error" is missing or is not a boolean, so a malformed
            // envelope ends in the catch block instead of this branch.
            if (json.getBoolean("error")) {
                String string = json.getString("message");
                Crashlytics.logException(new ServerException(string));
                ApiClient.dismissDialog(this.fragment);
                // finishIntent is passed on to the dialog unchanged. The same flag is used for
                // both the server error and the read error.
                MessageDialogFragment.newInstance("Attenzione", "Errore server: " + string, this.finishIntent, R.drawable.error).show(this.activity.getFragmentManager(), "dialog");
                return;
            }
            JSONArray jsonArray = json.getJSONArray("message");
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            // The element type comes from CategoriaListType. The cast is unchecked, so a wrong
            // element type only shows up later, where the list is used.
            ArrayList list = (ArrayList) builder.create().fromJson(jsonArray.toString(), new CategoriaListType(this).getType());
            ApiClient.dismissDialog(this.fragment);
            // getString throws when "token" is absent. A reply that parsed but carries no token
            // still falls into the read-error dialog, even though the progress fragment was
            // already dismissed.
            String token = json.getString("token");
            // Blank values and the literal text "null" are skipped, so an empty token never
            // replaces a stored one. For example, "  " or "null" leaves the old token in place.
            if (token != null && !token.trim().equals("") && !token.trim().equals("null")) {
                SharedPreferences.Editor edit = this.activity.getSharedPreferences(this.activity.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
                edit.putString("token", json.getString("token"));
                edit.commit();
            }
            // For any other activity type the list is dropped without feedback.
            if (this.activity instanceof MainActivity) {
                ((MainActivity) this.activity).openCategories(list, this.tipo);
            } else if (this.activity instanceof CategorieActivity) {
                ((CategorieActivity) this.activity).setCategorie(list);
            }
        } catch (Exception e) {
            // Reached on JSON, Gson or preference failures. The dismissal is repeated because the
            // failure may happen before the normal dismissal.
            Crashlytics.logException(e);
            ApiClient.dismissDialog(this.fragment);
            MessageDialogFragment.newInstance("Attenzione", "Errore lettura dati dal server", this.finishIntent, R.drawable.error).show(this.activity.getFragmentManager(), "dialog");
        }
    }
}
