/*
 * Closes ChangePasswordDialogFragment without validating or sending anything to the activity.
 */
package it.het.cralvanvitelli.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ChangePasswordDialogFragment dialog;

    DismissClickListener(ChangePasswordDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
