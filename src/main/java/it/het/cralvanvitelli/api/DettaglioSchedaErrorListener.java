/*
 * Turns a failed card-detail request into a message dialog. It first dismisses the progress
 * dialog, then picks the text by error class: timeouts and network errors get a fixed connection
 * message, while auth, server and parse errors get the message field of the JSON body parsed into
 * NetworkErrorMessage. Any exception along the way, such as a missing body, bad JSON or a
 * non-UTF-8 decode, is logged and replaced by a generic dialog. finishIntent is passed unchanged
 * to whichever dialog is shown.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.BaseActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.NetworkErrorMessage;

final class DettaglioSchedaErrorListener implements ErrorListener {
    final DialogFragment fragment;
    final boolean finishIntent;
    final Activity activity;
    DettaglioSchedaErrorListener(DialogFragment fragment, boolean finishIntent, Activity activity){
        super();
        this.fragment = fragment;
        this.finishIntent = finishIntent;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed before any branch runs, so the progress dialog goes away even when the catch
        // block supplies the message.
        ApiClient.dismissDialog(fragment);
        DialogFragment dFragment;
        try{
            if(error instanceof TimeoutError || error instanceof NetworkError){
                dFragment = MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, verificare lo stato della connessione internet", finishIntent, R.drawable.attention);
                dFragment.show(activity.getFragmentManager(), "dialog");
            }else if(error instanceof AuthFailureError){
                // networkResponse is not checked for null in this branch. If it is missing, the
                // decode on the next line throws and the catch block shows the generic message.
                final NetworkResponse response = error.networkResponse;

                final String msg = new String(response.data, "UTF-8");
                final GsonBuilder builder = new GsonBuilder();
                builder.serializeNulls();
                final Gson gson = builder.create();
                final NetworkErrorMessage resp = gson.fromJson(msg, NetworkErrorMessage.class);
                // Only this branch uses newInstanceWithFlags, passing false and whether the
                // activity is a BaseActivity.
                dFragment = MessageDialogFragment.newInstanceWithFlags("Attenzione", resp.getMessage(), finishIntent, false,
                        activity instanceof BaseActivity, R.drawable.error);
                dFragment.show(activity.getFragmentManager(), "dialog");
            }else if(error instanceof ServerError || error instanceof ParseError){
                final NetworkResponse response = error.networkResponse;
                // Status 422 shows the server's message as it is. Any other status with a body
                // gets a prefix, so a body of {"message":"x"} with status 500 shows "Errore
                // server: x".
                if (response != null && response.data != null && response.statusCode == 422) {
                    final String msg = new String(response.data, "UTF-8");
                    final GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    final Gson gson = builder.create();
                    final NetworkErrorMessage resp = gson.fromJson(msg, NetworkErrorMessage.class);
                    dFragment = MessageDialogFragment.newInstance("Attenzione", resp.getMessage(), finishIntent, R.drawable.error);
                    dFragment.show(activity.getFragmentManager(), "dialog");
                }else if (response != null && response.data != null) {
                    final String msg = new String(response.data, "UTF-8");
                    final GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    final Gson gson = builder.create();
                    final NetworkErrorMessage resp = gson.fromJson(msg, NetworkErrorMessage.class);
                    dFragment = MessageDialogFragment.newInstance("Attenzione", "Errore server: "+resp.getMessage(), finishIntent, R.drawable.error);
                    dFragment.show(activity.getFragmentManager(), "dialog");
                }else{
                    // Thrown on purpose so that a server or parse error with no body ends in the
                    // catch block's generic dialog.
                    throw new Exception();
                }
            }
        }catch(Exception e){
            Crashlytics.logException(e);
            dFragment = MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, si è verificato un errore, riprovare più tardi", finishIntent, R.drawable.error);
            dFragment.show(activity.getFragmentManager(), "dialog");
        }
    }
}
