/*
 * Button handler for ListDialog that only dismisses the dialog the click came from. It sends no
 * result to the activity.
 */
package it.het.cralvanvitelli.dialog;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final ListDialog dialog;

    CloseDialogClickListener(ListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
