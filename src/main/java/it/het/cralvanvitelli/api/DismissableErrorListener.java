/*
 * Shows a failed Volley call as one message dialog, with the text chosen by error type. Timeouts
 * and network failures get a connection hint. AuthFailureError and 422 replies show the server's
 * own message. Other ServerError or ParseError bodies show a labelled server message. A missing or
 * unreadable body gets a generic retry message. Unlike DialogErrorListener, every dialog built
 * here receives the caller's finishIntent. Error types outside these branches produce no dialog.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.BaseActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.NetworkErrorMessage;

/**
 * Maps Volley errors to a message dialog whose finishIntent flag (OK closes the activity) comes
 * from the caller. The progress dialog is dismissed first, outside the try, so it closes whatever
 * happens below.
 */
final class DismissableErrorListener implements ErrorListener {

    /**
     * Progress dialog supplied by the caller and handed to ApiClient.dismissDialog.
     */
    final DialogFragment dialog;
    /**
     * The same value is used in every branch, including the fallback, so a failed call closes the
     * activity in every case or in none.
     */
    final boolean finishIntent;
    final Activity activity;

    DismissableErrorListener(DialogFragment dialog, boolean finishIntent, Activity activity) {
        this.dialog = dialog;
        this.finishIntent = finishIntent;
        this.activity = activity;
    }

    /**
     * Only one dialog is shown per error, because each branch either shows its dialog or throws
     * into the catch before calling show.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ApiClient.dismissDialog(dialog);
        DialogFragment fragment;
        FragmentManager fragmentManager;
        try {
            // TimeoutError does not extend NetworkError, so both checks are needed;
            // NoConnectionError is a NetworkError and is handled here.
            if (error instanceof TimeoutError || error instanceof NetworkError) {
                fragment = MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, verificare lo stato della connessione internet", finishIntent, R.drawable.attention);
                fragmentManager = activity.getFragmentManager();
                fragment.show(fragmentManager, "dialog");
            } else if (error instanceof AuthFailureError) {
                // This is null for an AuthFailureError that carries no reply, and reading data
                // from it then lands in the catch.
                NetworkResponse response = error.networkResponse;
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                String msg = gson.fromJson(new String(response.data, "UTF-8"), NetworkErrorMessage.class).getMessage();
                // Besides finishIntent, the call passes false and whether the activity is a
                // BaseActivity; their effect is decided by MessageDialogFragment.
                fragment = MessageDialogFragment.newInstanceWithFlags("Attenzione", msg, finishIntent, false, (activity instanceof BaseActivity), R.drawable.error);
                fragmentManager = activity.getFragmentManager();
                fragment.show(fragmentManager, "dialog");
            } else if (error instanceof ServerError || error instanceof ParseError) {
                // Either error type can hold a response body with a JSON message from the server.
                NetworkResponse errorOnServer = error.networkResponse;
                // 422: the server message is shown as it is
                if (errorOnServer != null && errorOnServer.data != null && errorOnServer.statusCode == 422) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    Gson gson = gsonBuilder.create();
                    // An empty body makes Gson return null, so the getMessage call throws and the
                    // fallback takes over.
                    NetworkErrorMessage m = gson.fromJson(new String(errorOnServer.data, "UTF-8"), NetworkErrorMessage.class);
                    fragment = MessageDialogFragment.newInstance("Attenzione", m.getMessage(), finishIntent, R.drawable.error);
                    fragmentManager = activity.getFragmentManager();
                    fragment.show(fragmentManager, "dialog");
                } else {
                    if (errorOnServer != null && errorOnServer.data != null) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.serializeNulls();
                        Gson gson = gsonBuilder.create();
                        NetworkErrorMessage m = gson.fromJson(new String(errorOnServer.data, "UTF-8"), NetworkErrorMessage.class);
                        // Example: a status 500 body that decodes to message x is shown as the
                        // server-error label plus x.
                        fragment = MessageDialogFragment.newInstance("Attenzione", "Errore server: " + m.getMessage(), finishIntent, R.drawable.error);
                        fragmentManager = activity.getFragmentManager();
                        fragment.show(fragmentManager, "dialog");
                    } else {
                        // Forces the fallback when there is no body to decode.
                        throw new Exception();
                    }
                }
            }
        } catch (Exception e) {
            // The fallback also covers malformed JSON bodies, and it keeps the caller's finishIntent
            // flag.
            Crashlytics.logException(e);
            DialogFragment f = MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, si \u00e8 verificato un errore, riprovare pi\u00f9 tardi", finishIntent, R.drawable.error);
            FragmentManager fm = activity.getFragmentManager();
            f.show(fm, "dialog");
        }
    }
}
