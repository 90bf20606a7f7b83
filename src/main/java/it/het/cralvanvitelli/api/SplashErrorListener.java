/*
 * Error handler for requests that can start from the splash screen. When the host is a
 * SplashActivity, every handled error ends the same way. Progress is hidden and startLoading
 * continues, with no dialog, so startup goes on past a failed call. On other activities it matches
 * the plain error dialog handling. Connection and timeout errors give a connectivity message.
 * Auth, server and parse errors show the NetworkErrorMessage read from the response body, and
 * failures while reading give a retry-later message.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.view.View;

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

import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.SplashActivity;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.NetworkErrorMessage;

final class SplashErrorListener implements ErrorListener {
    final DialogFragment fragment;
    final Activity activity;

    SplashErrorListener(DialogFragment dialogFragment, Activity activity) {
        this.fragment = dialogFragment;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String charset = "UTF-8";
        // The progress fragment is dismissed before any branch, so it is gone even on the paths
        // that return early.
        ApiClient.dismissDialog(this.fragment);
        try {
            DialogFragment dialog;
            FragmentManager fragmentManager;
            if ((error instanceof NetworkError) || (error instanceof TimeoutError)) {
                // On the splash screen a connectivity failure is silent, and loading continues
                // offline.
                if (this.activity instanceof SplashActivity) {
                    ((SplashActivity) this.activity).setProgressVisibility(View.GONE);
                    ((SplashActivity) this.activity).startLoading();
                    return;
                }
                dialog = MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, verificare lo stato della connessione internet", false, R.drawable.attention);
                fragmentManager = this.activity.getFragmentManager();
            } else {
                NetworkErrorMessage networkErrorMessage;
                NetworkResponse response;
                if (error instanceof AuthFailureError) {
                    response = error.networkResponse;
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    // The body is parsed before the splash check. On the splash screen a missing
                    // response or a bad body therefore reaches the catch block, which also
                    // continues loading.
                    networkErrorMessage = builder.create().fromJson(new String(response.data, charset), NetworkErrorMessage.class);
                    if (this.activity instanceof SplashActivity) {
                        ((SplashActivity) this.activity).setProgressVisibility(View.GONE);
                        ((SplashActivity) this.activity).startLoading();
                        return;
                    }
                    dialog = MessageDialogFragment.newInstance("Attenzione", networkErrorMessage.getMessage(), false, R.drawable.error);
                    fragmentManager = this.activity.getFragmentManager();
                } else {
                    if ((error instanceof ServerError) || (error instanceof ParseError)) {
                        response = error.networkResponse;
                        // Without a body there is nothing to parse. The throw sends this case to
                        // the catch block's splash handling or its generic dialog.
                        if (response == null || response.data == null) {
                            throw new Exception();
                        }
                        GsonBuilder builder = new GsonBuilder();
                        builder.serializeNulls();
                        networkErrorMessage = builder.create().fromJson(new String(response.data, charset), NetworkErrorMessage.class);
                        // Splash hosts never see server or parse errors. They return here whatever
                        // the status code.
                        if (this.activity instanceof SplashActivity) {
                            ((SplashActivity) this.activity).setProgressVisibility(View.GONE);
                            ((SplashActivity) this.activity).startLoading();
                            return;
                        } else if (response.statusCode == 422) {
                            // 422: the server message is shown as it is
                            dialog = MessageDialogFragment.newInstance("Attenzione", networkErrorMessage.getMessage(), false, R.drawable.error);
                            fragmentManager = this.activity.getFragmentManager();
                        } else {
                            dialog = MessageDialogFragment.newInstance("Attenzione", "Errore server: " + networkErrorMessage.getMessage(), false, R.drawable.error);
                            fragmentManager = this.activity.getFragmentManager();
                        }
                    } else {
                        // Other error subtypes return with no dialog. On the splash screen this is
                        // the one handled path where progress is not hidden and loading does not
                        // continue.
                        return;
                    }
                }
            }
            // Only non-splash hosts reach this single show call.
            dialog.show(fragmentManager, "dialog");
        } catch (Exception e) {
            Crashlytics.logException(e);
            // The splash fallback repeats the silent continue, so no error path can leave a
            // SplashActivity showing a dialog.
            if (this.activity instanceof SplashActivity) {
                ((SplashActivity) this.activity).setProgressVisibility(View.GONE);
                ((SplashActivity) this.activity).startLoading();
                return;
            }
            MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, si è verificato un errore, riprovare più tardi", false, R.drawable.error).show(this.activity.getFragmentManager(), "dialog");
        }
    }
}
