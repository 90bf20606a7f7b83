package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;

import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.BaseActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.NetworkErrorMessage;

final class ErrorDialogListener2 implements c.a.a.r.a_2 {
    final DialogFragment fragment;
    final boolean cancelable;
    final Activity activity;

    ErrorDialogListener2(DialogFragment dialogFragment, boolean cancelable, Activity activity) {
        this.fragment = dialogFragment;
        this.cancelable = cancelable;
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.w error) {
        String tag = "dialog";
        String charset = "UTF-8";
        ApiClient.dismissDialog(this.fragment);
        try {
            DialogFragment dialog;
            FragmentManager fragmentManager;
            if ((error instanceof c.a.a.n) || (error instanceof c.a.a.v)) {
                dialog = MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, verificare lo stato della connessione internet", this.cancelable, R.drawable.attention);
                fragmentManager = this.activity.getFragmentManager();
            } else {
                String json;
                if (error instanceof c.a.a.a_2) {
                    c.a.a.m response = error.a;
                    c.c.a.r builder = new c.c.a.r();
                    builder.b();
                    json = new String(response.b, charset);
                    dialog = MessageDialogFragment.newInstanceWithFlags("Attenzione", builder.a().a(json, NetworkErrorMessage.class).getMessage(), this.cancelable, false, this.activity instanceof BaseActivity, R.drawable.error);
                    fragmentManager = this.activity.getFragmentManager();
                } else if ((error instanceof c.a.a.l) || (error instanceof c.a.a.u)) {
                    c.a.a.m response = error.a;
                    // 422: the server message is shown as it is
                    if (response != null && response.b != null && response.a == 422) {
                        c.c.a.r builder = new c.c.a.r();
                        builder.b();
                        json = new String(response.b, charset);
                        dialog = MessageDialogFragment.newInstance("Attenzione", builder.a().a(json, NetworkErrorMessage.class).getMessage(), this.cancelable, R.drawable.error);
                        fragmentManager = this.activity.getFragmentManager();
                    } else {
                        if (response == null || response.b == null) {
                            throw new Exception();
                        }
                        c.c.a.r builder = new c.c.a.r();
                        builder.b();
                        json = new String(response.b, charset);
                        dialog = MessageDialogFragment.newInstance("Attenzione", "Errore server: " + builder.a().a(json, NetworkErrorMessage.class).getMessage(), this.cancelable, R.drawable.error);
                        fragmentManager = this.activity.getFragmentManager();
                    }
                } else {
                    return;
                }
            }
            dialog.show(fragmentManager, tag);
        } catch (Exception e) {
            Crashlytics.logException(e);
            MessageDialogFragment.newInstance("Attenzione", "Impossibile connettersi al server, si è verificato un errore, riprovare più tardi", this.cancelable, R.drawable.error).show(this.activity.getFragmentManager(), "dialog");
        }
    }
}
