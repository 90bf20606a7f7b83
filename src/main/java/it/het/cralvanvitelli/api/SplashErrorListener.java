package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;

import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.SplashActivity;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.NetworkErrorMessage;

final class SplashErrorListener implements c.a.a.r.a_2 {
    final DialogFragment fragment;
    final Activity activity;

    SplashErrorListener(DialogFragment dialogFragment, Activity activity) {
        this.fragment = dialogFragment;
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.w error) {
        String charset = "UTF-8";
        ApiClient.dismissDialog(this.fragment);
        try {
            DialogFragment dialog;
            FragmentManager fragmentManager;
            if ((error instanceof c.a.a.n) || (error instanceof c.a.a.v)) {
                if (this.activity instanceof SplashActivity) {
                    ((SplashActivity) this.activity).setProgressVisibility(8);
                    ((SplashActivity) this.activity).startLoading();
                    return;
                }
                dialog = MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, verificare lo stato della connessione internet", false, R.drawable.attention);
                fragmentManager = this.activity.getFragmentManager();
            } else {
                NetworkErrorMessage networkErrorMessage;
                c.a.a.m response;
                if (error instanceof c.a.a.a_2) {
                    response = error.a;
                    c.c.a.r builder = new c.c.a.r();
                    builder.b();
                    networkErrorMessage = builder.a().a(new String(response.b, charset), NetworkErrorMessage.class);
                    if (this.activity instanceof SplashActivity) {
                        ((SplashActivity) this.activity).setProgressVisibility(8);
                        ((SplashActivity) this.activity).startLoading();
                        return;
                    }
                    dialog = MessageDialogFragment.newInstance("Attenzione", networkErrorMessage.getMessage(), false, R.drawable.error);
                    fragmentManager = this.activity.getFragmentManager();
                } else {
                    if ((error instanceof c.a.a.l) || (error instanceof c.a.a.u)) {
                        response = error.a;
                        if (response == null || response.b == null) {
                            throw new Exception();
                        }
                        c.c.a.r builder = new c.c.a.r();
                        builder.b();
                        networkErrorMessage = builder.a().a(new String(response.b, charset), NetworkErrorMessage.class);
                        if (this.activity instanceof SplashActivity) {
                            ((SplashActivity) this.activity).setProgressVisibility(8);
                            ((SplashActivity) this.activity).startLoading();
                            return;
                        } else if (response.a == 422) {
                            // 422: the server message is shown as it is
                            dialog = MessageDialogFragment.newInstance("Attenzione", networkErrorMessage.getMessage(), false, R.drawable.error);
                            fragmentManager = this.activity.getFragmentManager();
                        } else {
                            dialog = MessageDialogFragment.newInstance("Attenzione", "Errore server: " + networkErrorMessage.getMessage(), false, R.drawable.error);
                            fragmentManager = this.activity.getFragmentManager();
                        }
                    } else {
                        return;
                    }
                }
            }
            dialog.show(fragmentManager, "dialog");
        } catch (Exception e) {
            Crashlytics.logException(e);
            if (this.activity instanceof SplashActivity) {
                ((SplashActivity) this.activity).setProgressVisibility(8);
                ((SplashActivity) this.activity).startLoading();
                return;
            }
            MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, si è verificato un errore, riprovare più tardi", false, R.drawable.error).show(this.activity.getFragmentManager(), "dialog");
        }
    }
}
