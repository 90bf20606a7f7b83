/*
 * Reports a cancel choice from ConfirmDialogFragment to the host activity, then dismisses the
 * dialog. The bundle sets ".selected" to "Annulla" and echoes ".item". It wraps the dialog's
 * object with Parceler only when the arguments contained one.
 */
package it.het.cralvanvitelli.dialog;

import android.os.Bundle;
import android.view.View;

import org.parceler.Parcels;

class ConfirmCancelClickListener implements View.OnClickListener {
    final ConfirmDialogFragment dialog;

    ConfirmCancelClickListener(ConfirmDialogFragment fragment){
        this.dialog = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle result = new Bundle();
        result.putString(dialog.getActivity().getPackageName()
                + ".selected", "Annulla");

        result.putString(dialog.getActivity().getPackageName() + ".item", dialog.item);

        if (dialog.getArguments().containsKey(dialog.getActivity().getPackageName() + ".object"))
            result.putParcelable(dialog.getActivity().getPackageName() + ".object", Parcels.wrap(dialog.object));

        ((ConfirmDialogFragment.ConfirmListener)dialog.getActivity()).onConfirmed(result);

        dialog.dismiss();
    }
}
