/*
 * Turns a failed Volley request into a MessageDialogFragment for the user. It first closes the
 * waiting fragment through ApiClient.dismissDialog. It then picks text and icon by error class:
 * timeouts and network errors get a fixed connectivity message, while auth, server and parse
 * errors show a NetworkErrorMessage parsed from the response body. Any exception while building
 * the dialog is logged to Crashlytics and replaced by a generic retry-later dialog. Error classes
 * that none of the branches test show nothing.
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

final class RequestErrorDialogHandler implements ErrorListener {

    /**
     * Fragment passed to ApiClient.dismissDialog; it is closed before any message appears.
     */
    final DialogFragment fragment;
    /**
     * Provides the FragmentManager for every dialog. Being a BaseActivity or not decides whether
     * the auth-failure dialog restarts the app.
     */
    final Activity activity;

    RequestErrorDialogHandler(DialogFragment fragment, Activity activity){
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
          // Runs outside the try block, so the fragment is dismissed even when building the
          // message fails.
          ApiClient.dismissDialog( fragment);
        try {
            DialogFragment dialog = null;
            FragmentManager fragmentManager = null;

            // These error classes are not read for a body; the same fixed connectivity text is
            // always shown.
            if (error instanceof TimeoutError
                    || error instanceof NetworkError) {
                dialog = MessageDialogFragment
                        .newInstance("Attenzione",
                                "Impossibile connettersi al server, verificare lo stato della connessione internet",
                                false, R.drawable.attention);
                fragmentManager = activity.getFragmentManager();

            } else if (error instanceof AuthFailureError) {

                // There is no null check on this branch. A missing response or body throws inside
                // the try and ends in the catch block's generic dialog.
                NetworkResponse networkResponse = error.networkResponse;

                GsonBuilder builder = new GsonBuilder();

                builder.serializeNulls();

                NetworkErrorMessage message = builder.create().fromJson(
                        new String(networkResponse.data,
                                "UTF-8"), NetworkErrorMessage.class);

                // With restartApp true, which happens only for a BaseActivity, pressing OK
                // relaunches the app. finishIntent and finishApp are passed as false.
                dialog = MessageDialogFragment
                        .newInstanceWithFlags("Attenzione",
                                message.getMessage(), false, false,
                                activity instanceof BaseActivity,
                                R.drawable.error);
                fragmentManager = activity.getFragmentManager();


            } else if (error instanceof ServerError
                    || error instanceof ParseError) {
                NetworkResponse networkResponse = error.networkResponse;
                // Status 422 shows the server message as sent. Any other status with a body gets a
                // prefix: a 500 whose message is "x" shows "Errore server: x".
                if (networkResponse != null && networkResponse.data != null && networkResponse.statusCode == 422) {


                    GsonBuilder builder = new GsonBuilder();

                    builder.serializeNulls();

                    NetworkErrorMessage message = builder.create().fromJson(
                            new String(networkResponse.data,
                                    "UTF-8"), NetworkErrorMessage.class);

                    dialog = MessageDialogFragment
                            .newInstance("Attenzione", message
                                            .getMessage(), false,
                                    R.drawable.error);
                    fragmentManager = activity.getFragmentManager();

                } else if (networkResponse == null
                        || networkResponse.data == null) {
                    // A server or parse error without a body is sent to the catch block, which
                    // shows the generic dialog.
                    throw new Exception();
                } else {

                    GsonBuilder builder = new GsonBuilder();

                    builder.serializeNulls();

                    NetworkErrorMessage message = builder.create().fromJson(
                            new String(networkResponse.data,
                                    "UTF-8"), NetworkErrorMessage.class);

                    dialog = MessageDialogFragment
                            .newInstance("Attenzione", "Errore server: "
                                            + message.getMessage(), false,
                                    R.drawable.error);
                    fragmentManager = activity.getFragmentManager();

                }
            } else {
                // The waiting fragment has already been dismissed, so an unlisted error class
                // simply ends with no dialog.
                return;
            }

            // Each branch that reaches this point has set both dialog and fragmentManager. All
            // dialogs use the tag "dialog".
            dialog.show(fragmentManager, "dialog");

        } catch (Exception e) {
            // Covers JSON parse failures, null bodies and the deliberate throw. The fallback
            // dialog does not finish the activity.
            Crashlytics.logException(e);

            MessageDialogFragment
                    .newInstance(
                            "Attenzione",
                            "Impossibile connettersi al server, si è verificato un errore, riprovare più tardi",
                            false, R.drawable.error).show(activity.getFragmentManager(),
                            "dialog");
        }
    }


}
