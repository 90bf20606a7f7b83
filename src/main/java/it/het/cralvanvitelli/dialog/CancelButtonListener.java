/*
 * Negative-button handler for MessageDialogFragment. It takes no action itself, and AlertDialog
 * closes after the click.
 */
package it.het.cralvanvitelli.dialog;

import android.content.DialogInterface;

class CancelButtonListener implements DialogInterface.OnClickListener {
    final MessageDialogFragment dialog;

    CancelButtonListener(MessageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // nothing to do, the dialog just closes
    }
}
