/*
 * Reports an OK choice from ConfirmDialogFragment to the host activity, then dismisses.
 * ".selected" is "OK", ".item" is echoed back, and the payload is rewrapped with Parceler only
 * when one was passed in.
 */
package it.het.cralvanvitelli.dialog;

import android.os.Bundle;
import android.view.View;

import org.parceler.Parcels;

class ConfirmOkClickListener implements View.OnClickListener {

    final ConfirmDialogFragment dialog;

    ConfirmOkClickListener(ConfirmDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Bundle result = new Bundle();
        result.putString(dialog.getActivity().getPackageName()
                + ".selected", "OK");

        result.putString(dialog.getActivity().getPackageName() + ".item", dialog.item);

        if (dialog.getArguments().containsKey(dialog.getActivity().getPackageName() + ".object"))
            result.putParcelable(dialog.getActivity().getPackageName() + ".object", Parcels.wrap(dialog.object));

        ((ConfirmDialogFragment.ConfirmListener)dialog.getActivity()).onConfirmed(result);

        dialog.dismiss();
    }
}
