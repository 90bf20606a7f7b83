/*
 * Sends the chosen list entry to the host activity, which must implement ListDialogListener. Index
 * i picks from the dialog's items list. The entry is wrapped with Parceler under ".value", next to
 * ".item".
 */
package it.het.cralvanvitelli.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import org.parceler.Parcels;

class ItemSelectionListener implements DialogInterface.OnClickListener {
    final ListDialog dialog;

    ItemSelectionListener(ListDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        Bundle result = new Bundle();

        result.putString(this.dialog.getActivity().getPackageName()
                + ".item", this.dialog.item);
        result.putParcelable(this.dialog.getActivity().getPackageName()
                + ".value", Parcels.wrap(this.dialog.items.get(i)));

        ((ListDialog.ListDialogListener)this.dialog.getActivity()).onResult(result);
    }
}
