package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;

import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.BaseActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.NetworkErrorMessage;

/**
 * Error listener that closes the pending progress dialog, then picks a message by the class of the
 * error. Any failure while building that message falls back to a generic error dialog.
 */
final class RequestErrorDialogHandler implements c.a.a.r.a_2 {

    final DialogFragment fragment;
    final Activity activity;

    RequestErrorDialogHandler(DialogFragment fragment, Activity activity){
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.w error) {
          // Dismissed outside the try, so the progress dialog closes even when building the
          // message throws.
          ApiClient.dismissDialog( fragment);
        try {
            DialogFragment dialog = null;
            FragmentManager fragmentManager = null;

            // Both error classes get the same connectivity message, and no response body is read.
            if (error instanceof c.a.a.v
                    || error instanceof c.a.a.n) {
                dialog = MessageDialogFragment
                        .newInstance("Attenzione",
                                "Impossibile connettersi al server, verificare lo stato della connessione internet",
                                false, R.drawable.attention);
                fragmentManager = activity.getFragmentManager();

            } else if (error instanceof c.a.a.a_2) {

                c.a.a.m networkResponse = error.a;

                c.c.a.r gson = new c.c.a.r();

                gson.b();

                NetworkErrorMessage message = gson.a().a(
                        new String(networkResponse.b,
                                "UTF-8"), NetworkErrorMessage.class);

                // The restart flag is true only when the activity is a BaseActivity, so only there
                // does OK relaunch the app.
                dialog = MessageDialogFragment
                        .newInstanceWithFlags("Attenzione",
                                message.getMessage(), false, false,
                                activity instanceof BaseActivity,
                                R.drawable.error);
                fragmentManager = activity.getFragmentManager();


            } else if (error instanceof c.a.a.l
                    || error instanceof c.a.a.u) {
                c.a.a.m networkResponse = error.a;
                // Status 422 shows the server's message as is. Other statuses prefix it with
                // "Errore server: ".
                if (networkResponse != null && networkResponse.b != null && networkResponse.a == 422) {


                    c.c.a.r gson = new c.c.a.r();

                    gson.b();

                    NetworkErrorMessage message = gson.a().a(
                            new String(networkResponse.b,
                                    "UTF-8"), NetworkErrorMessage.class);

                    dialog = MessageDialogFragment
                            .newInstance("Attenzione", message
                                            .getMessage(), false,
                                    R.drawable.error);
                    fragmentManager = activity.getFragmentManager();

                } else if (networkResponse == null
                        || networkResponse.b == null) {
                    // A missing response or body has no message to show. Throwing routes it to the
                    // generic dialog in the catch.
                    throw new Exception();
                } else {

                    c.c.a.r gson = new c.c.a.r();

                    gson.b();

                    NetworkErrorMessage message = gson.a().a(
                            new String(networkResponse.b,
                                    "UTF-8"), NetworkErrorMessage.class);

                    dialog = MessageDialogFragment
                            .newInstance("Attenzione", "Errore server: "
                                            + message.getMessage(), false,
                                    R.drawable.error);
                    fragmentManager = activity.getFragmentManager();

                }
            } else {
                // Any other error class shows no dialog at all.
                return;
            }

            dialog.show(fragmentManager, "dialog");

        } catch (Exception e) {
            // Logged first, then the fallback is shown under the same "dialog" tag as the normal
            // path.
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
