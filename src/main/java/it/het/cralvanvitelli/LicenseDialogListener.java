package it.het.cralvanvitelli;

import android.content.DialogInterface;

/**
 * Button callback for the license dialog; its empty body means pressing OK only dismisses the
 * dialog.
 */
class LicenseDialogListener implements DialogInterface.OnClickListener {
    final InfoActivity activity;

    LicenseDialogListener(InfoActivity outerActivity) {
        activity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
