/*
 * Parses the string reply of a schede request for the categoria given at construction. The "error"
 * flag chooses the path. When true, the server message is shown as an error dialog. When false,
 * the "message" array is turned into Scheda objects with Gson, any new token is saved and the list
 * is passed to the activity. The progress dialog is dismissed on each path before a dialog appears
 * or the list is delivered, and every exception lands in the one catch that logs it and shows a
 * read-error dialog.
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
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.SchedeActivity;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.Categoria;
import it.het.cralvanvitelli.item.Scheda;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the schede list for one categoria and hands it to CategorieActivity or SchedeActivity.
 */
final class SchedeResponseListener implements Listener<String> {
    final DialogFragment fragment;
    /**
     * Handed to every dialog this listener shows.
     */
    final boolean finishIntent;
    final Activity activity;
    /**
     * Passed on only to CategorieActivity.openSchede, because SchedeActivity.setSchede does not
     * receive it.
     */
    final Categoria categoria;
    SchedeResponseListener(DialogFragment fragment, boolean finishIntent, Activity activity, Categoria categoria){
        super();
        this.fragment = fragment;
        this.finishIntent = finishIntent;
        this.activity = activity;
        this.categoria = categoria;
    }
    
    @Override
    public void onResponse(String response) {
        try{
            JSONObject mainObj = new JSONObject(response);
            boolean hasError = mainObj.getBoolean("error");
            if(hasError){
                String message = mainObj.getString("message");
                // The exception is built only for the Crashlytics report and is never thrown, so
                // the dialog below still appears.
                Exception e = new ServerException(message);
                Crashlytics.logException(e);
                ApiClient.dismissDialog(fragment);
                // For example, {"error":true,"message":"x"} shows "Errore server: x" and leaves
                // the stored token untouched.
                DialogFragment dFragment = MessageDialogFragment.newInstance("Attenzione", "Errore server: "+message, finishIntent, R.drawable.error);
                dFragment.show(activity.getFragmentManager(), "dialog");
            }else{
                // "message" is an array on success and a string on error, so the error flag must
                // be read first.
                JSONArray message = mainObj.getJSONArray("message");
                GsonBuilder builder = new GsonBuilder();
                builder.serializeNulls();
                // The cast expects the parsed list to be an ArrayList. Any other list type throws
                // into the catch.
                ArrayList<Scheda> schede = (ArrayList<Scheda>) builder.create().fromJson(
                        message.toString(),
                        new SchedaListType(this).getType());
                
                // Unlike the detail listener, this dismisses before the token is read. A missing
                // "token" still ends in the read-error dialog, and the second dismiss in the catch
                // is ignored.
                ApiClient.dismissDialog(fragment);
                String token = mainObj.getString("token");
                // A blank or "null" token leaves the stored one in place.
                if(token!=null && !token.trim().equals("") && !token.trim().equals("null")){
                    // Stored in the private preferences file named after app_name, the same file
                    // AccountTest reads the token from.
                    SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    // Reads "token" again, which gives the same value checked above, stored
                    // untrimmed.
                    edit.putString("token", mainObj.getString("token"));
                    // commit writes synchronously, so the token is saved before the activity
                    // receives the list.
                    edit.commit();
                }
                // Other activities receive nothing.
                if(activity instanceof CategorieActivity){
                    ((CategorieActivity) activity).openSchede(schede, categoria);
                }else if(activity instanceof SchedeActivity){
                    ((SchedeActivity) activity).setSchede(schede);
                }
            }
        }catch(Exception e){
            // Also reached when "error" or "token" is missing, or when the list does not parse.
            Crashlytics.logException(e);
            ApiClient.dismissDialog(fragment);
            // Also reached when the response is not JSON at all, since the JSONObject constructor
            // throws.
            DialogFragment dlg = MessageDialogFragment.newInstance("Attenzione", "Errore lettura dati dal server", finishIntent, R.drawable.error);
            dlg.show(activity.getFragmentManager(), "dialog");
        }
    }
}
