/*
 * Opens the change-password dialog from the profile screen. The dialog gets "cp" as its argument,
 * under the key built from the package name plus ".item".
 */
package it.het.cralvanvitelli;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import it.het.cralvanvitelli.dialog.ChangePasswordDialogFragment;

class CpDialogClickListener implements View.OnClickListener
{
    final ProfiloActivity activity;

    CpDialogClickListener(ProfiloActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        DialogFragment newFragment = new ChangePasswordDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(activity.getPackageName() + ".item", "cp");
        newFragment.setArguments(bundle);

        // The "CPDialog" tag names this fragment in the activity's fragment manager.
        newFragment.show(activity.getFragmentManager(), "CPDialog");
    }
}
