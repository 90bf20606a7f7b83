/*
 * Handles the JSON reply for a card detail. It first checks the "error" flag: on error it logs a
 * ServerException carrying the server message and shows that message. Otherwise it takes the first
 * element of the "message" array, saves a non-blank "token" to the preference store that
 * AuthenticatedStringRequest reads, and deserializes the element according to tipo. The result
 * goes to SchedeActivity.openDettaglioScheda or DSActivity.setScheda. Any exception, including one
 * thrown inside those activity methods, is logged and ends in a generic read-error dialog.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response.Listener;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.DSActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.SchedeActivity;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.Convenzione;
import it.het.cralvanvitelli.item.DettaglioScheda;
import it.het.cralvanvitelli.item.Evento;

import org.json.JSONArray;
import org.json.JSONObject;

final class DettaglioSchedaResponseListener implements Listener<String> {
    final DialogFragment fragment;
    final boolean finishIntent;
    final Activity activity;
    final String tipo;
    DettaglioSchedaResponseListener(DialogFragment fragment, boolean finishIntent, Activity activity, String tipo){
        super();
        this.fragment = fragment;
        this.finishIntent = finishIntent;
        this.activity = activity;
        this.tipo = tipo;

    }
    @Override
    public void onResponse(String response) {
        try{
            JSONObject mainObj = new JSONObject(response);
            // getBoolean throws JSONException when the key is missing or not a boolean, which
            // sends the reply to the catch block.
            boolean hasError = mainObj.getBoolean("error");
            if(hasError){
                String message = mainObj.getString("message");
                // The ServerException is only logged, never thrown, so the dialog below still
                // runs.
                Exception e = new ServerException(message);
                Crashlytics.logException(e);
                ApiClient.dismissDialog(fragment);
                DialogFragment dFragment = MessageDialogFragment.newInstance("Attenzione", "Errore server: "+message, finishIntent, R.drawable.error);
                dFragment.show(activity.getFragmentManager(), "dialog");
            }else{
                JSONArray message = mainObj.getJSONArray("message");
                // An empty array makes getJSONObject(0) throw, and only the first element is ever
                // used.
                JSONObject data = message.getJSONObject(0);
                GsonBuilder builder = new GsonBuilder();
                builder.serializeNulls();
                Gson gson = builder.create();
                DettaglioScheda scheda;
                // getString throws when "token" is absent, so a success reply without that key is
                // treated as unreadable. A JSON null comes back as the text "null".
                String token = mainObj.getString("token");
                // Blank values and "null" are skipped, which keeps the previously stored token.
                // For example "  " or "null" leave the preferences unchanged.
                if(token!=null && !token.trim().equals("") && !token.trim().equals("null")){
                    SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("token", mainObj.getString("token"));
                    // commit writes synchronously, so the new token is stored before the detail
                    // opens and before any request that follows it.
                    edit.commit();
                }
                // "C" parses with ConvenzioneTypeToken and "E" with EventoTypeToken. The type
                // token is built with this listener as its argument.
                if(tipo.equals("C")){
                    scheda = gson.fromJson(
                            data.toString(),
                            new ConvenzioneTypeToken(this).getType());
                    ApiClient.dismissDialog(fragment);
                    // If the activity is neither of these two types, the parsed scheda is not
                    // passed anywhere after the progress closes.
                    if(activity instanceof SchedeActivity){
                        ((SchedeActivity) activity).openDettaglioScheda(scheda, tipo);
                    }else if(activity instanceof DSActivity){
                        ((DSActivity) activity).setScheda(scheda);
                    }
                }else if(tipo.equals("E")){
                    scheda = gson.fromJson(
                            data.toString(),
                            new EventoTypeToken(this).getType());
                    ApiClient.dismissDialog(fragment);
                    if(activity instanceof SchedeActivity){
                        ((SchedeActivity) activity).openDettaglioScheda(scheda, tipo);
                    }else if(activity instanceof DSActivity){
                        ((DSActivity) activity).setScheda(scheda);
                    }
                }
            }
        }catch(Exception e){
            Crashlytics.logException(e);
            ApiClient.dismissDialog(fragment);
            // This dialog reports any failure from parsing, from storing the token or from the
            // activity call above.
            DialogFragment dlg =  MessageDialogFragment.newInstance("Attenzione", "Errore lettura dati dal server", finishIntent, R.drawable.error);
            dlg.show(activity.getFragmentManager(), "dialog");
        }
    }
}
