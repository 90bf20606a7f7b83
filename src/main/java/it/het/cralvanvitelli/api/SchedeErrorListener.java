/*
 * Turns a failed Volley request into a message dialog. The progress dialog passed in is dismissed
 * first, then the error class picks the text. Connection and timeout failures get a fixed
 * connection message. An auth failure, or a server or parse error with a body, shows the server's
 * message decoded through NetworkErrorMessage. Any other error shows nothing. Every dialog is
 * shown under the tag "dialog" and receives finishIntent, and any exception while building one is
 * logged to Crashlytics and replaced by a generic error dialog.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.BaseActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.NetworkErrorMessage;

final class SchedeErrorListener implements ErrorListener {
    /**
     * Progress dialog that is closed before any message appears, on every branch including the
     * silent return.
     */
    final DialogFragment fragment;
    /**
     * Passed unchanged to every message dialog this listener shows.
     */
    final boolean finishIntent;
    final Activity activity;

    SchedeErrorListener(DialogFragment dialogFragment, boolean finishIntent, Activity activity) {
        this.fragment = dialogFragment;
        this.finishIntent = finishIntent;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String tag = "dialog";
        String charset = "UTF-8";
        ApiClient.dismissDialog(this.fragment);
        try {
            DialogFragment dialog;
            FragmentManager fragmentManager;
            // NoConnectionError is a Volley subclass of NetworkError, so it also takes this
            // branch.
            if ((error instanceof NetworkError) || (error instanceof TimeoutError)) {
                dialog = MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, verificare lo stato della connessione internet", this.finishIntent, R.drawable.attention);
                fragmentManager = this.activity.getFragmentManager();
            } else {
                String json;
                if (error instanceof AuthFailureError) {
                    // With no networkResponse the read on the next lines throws, and the catch
                    // shows the generic dialog.
                    NetworkResponse response = error.networkResponse;
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    json = new String(response.data, charset);
                    // Only this branch uses newInstanceWithFlags, and its last flag is true when
                    // the activity is a BaseActivity.
                    dialog = MessageDialogFragment.newInstanceWithFlags("Attenzione", builder.create().fromJson(json, NetworkErrorMessage.class).getMessage(), this.finishIntent, false, this.activity instanceof BaseActivity, R.drawable.error);
                    fragmentManager = this.activity.getFragmentManager();
                } else if ((error instanceof ServerError) || (error instanceof ParseError)) {
                    NetworkResponse response = error.networkResponse;
                    // 422: the server message is shown as it is
                    if (response != null && response.data != null && response.statusCode == 422) {
                        GsonBuilder builder = new GsonBuilder();
                        builder.serializeNulls();
                        json = new String(response.data, charset);
                        dialog = MessageDialogFragment.newInstance("Attenzione", builder.create().fromJson(json, NetworkErrorMessage.class).getMessage(), this.finishIntent, R.drawable.error);
                        fragmentManager = this.activity.getFragmentManager();
                    } else {
                        // Throwing here sends a server error with no body to the generic dialog in
                        // the catch, so no empty server message is shown.
                        if (response == null || response.data == null) {
                            throw new Exception();
                        }
                        GsonBuilder builder = new GsonBuilder();
                        builder.serializeNulls();
                        json = new String(response.data, charset);
                        // For example, a 500 with {"message":"x"} shows "Errore server: x".
                        dialog = MessageDialogFragment.newInstance("Attenzione", "Errore server: " + builder.create().fromJson(json, NetworkErrorMessage.class).getMessage(), this.finishIntent, R.drawable.error);
                        fragmentManager = this.activity.getFragmentManager();
                    }
                } else {
                    // Any other VolleyError returns here after the dismiss, so the user sees no
                    // dialog.
                    return;
                }
            }
            dialog.show(fragmentManager, tag);
        } catch (Exception e) {
            // Also reached on an UnsupportedEncodingException from decoding, or when Gson meets a
            // body that is not JSON.
            Crashlytics.logException(e);
            MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, si è verificato un errore, riprovare più tardi", this.finishIntent, R.drawable.error).show(this.activity.getFragmentManager(), "dialog");
        }
    }
}
