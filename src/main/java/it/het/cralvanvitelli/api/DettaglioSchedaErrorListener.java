package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;

import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.BaseActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.NetworkErrorMessage;

/**
 * Turns a failed request into a message dialog. Any failure while reading the error body falls
 * back to the generic retry message.
 */
final class DettaglioSchedaErrorListener implements c.a.a.r.a_2 {
    final DialogFragment fragment;
    final boolean cancelable;
    final Activity activity;
    DettaglioSchedaErrorListener(DialogFragment fragment, boolean cancelable, Activity activity){
        super();
        this.fragment = fragment;
        this.cancelable = cancelable;
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.w error) {
        // Dismissed first, so every branch, including the catch, runs after the progress dialog is
        // gone.
        ApiClient.dismissDialog(fragment);
        DialogFragment dFragment;
        try{
            // These two types are reported as connection problems without reading a body. Error
            // types matching no branch only dismiss the progress dialog.
            if(error instanceof c.a.a.v || error instanceof c.a.a.n){
                dFragment = MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, verificare lo stato della connessione internet", cancelable, R.drawable.attention);
                dFragment.show(activity.getFragmentManager(), "dialog");
            }else if(error instanceof c.a.a.a_2){
                final c.a.a.m response = error.a;

                // The body is decoded as UTF-8 and must parse as NetworkErrorMessage. A null
                // response or body throws and ends in the catch.
                final String msg = new String(response.b, "UTF-8");
                final c.c.a.r builder = new c.c.a.r();
                builder.b();
                final c.c.a.q gson = builder.a();
                final NetworkErrorMessage resp = gson.a(msg, NetworkErrorMessage.class);
                final Activity act = activity;
                dFragment = MessageDialogFragment.newInstanceWithFlags("Attenzione", resp.getMessage(), cancelable, false,
                        (act instanceof BaseActivity)? true : false, R.drawable.error);
                dFragment.show(activity.getFragmentManager(), "dialog");
            }else if(error instanceof c.a.a.l || error instanceof c.a.a.u){
                final c.a.a.m response = error.a;
                // A 422 status shows the server message as is. Any other status with a body gets
                // the "Errore server: " prefix.
                if (response != null && response.b != null && response.a == 422) {
                    final String msg = new String(response.b, "UTF-8");
                    final c.c.a.r builder = new c.c.a.r();
                    builder.b();
                    final c.c.a.q gson = builder.a();
                    final NetworkErrorMessage resp = gson.a(msg, NetworkErrorMessage.class);
                    dFragment = MessageDialogFragment.newInstance("Attenzione", resp.getMessage(), cancelable, R.drawable.error);
                    dFragment.show(activity.getFragmentManager(), "dialog");
                }else if (response != null && response.b != null) {
                    final String msg = new String(response.b, "UTF-8");
                    final c.c.a.r builder = new c.c.a.r();
                    builder.b();
                    final c.c.a.q gson = builder.a();
                    final NetworkErrorMessage resp = gson.a(msg, NetworkErrorMessage.class);
                    dFragment = MessageDialogFragment.newInstance("Attenzione", "Errore server: "+resp.getMessage(), cancelable, R.drawable.error);
                    dFragment.show(activity.getFragmentManager(), "dialog");
                }else{
                    // There is no body to show, so this forces the generic message in the catch.
                    throw new Exception();
                }
            }
        }catch(Exception e){
            Crashlytics.logException(e);
            dFragment = MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, si è verificato un errore, riprovare più tardi", cancelable, R.drawable.error);
            dFragment.show(activity.getFragmentManager(), "dialog");
        }
    }
}
