/*
 * Runs the single action chosen by MessageDialogFragment's flags when OK is pressed. Flags are
 * checked in order: restartApp, finishApp, finishIntent, then url. If none applies, only the
 * dialog closes.
 */
package it.het.cralvanvitelli.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PositiveButtonListener implements DialogInterface.OnClickListener {
    final MessageDialogFragment dialog;
    final boolean restartApp;
    final boolean finishApp;
    final boolean finishIntent;
    final String url;

    PositiveButtonListener(MessageDialogFragment dialog, boolean restartApp, boolean finishApp,
                           boolean finishIntent, String url) {
        this.dialog = dialog;
        this.restartApp = restartApp;
        this.finishApp = finishApp;
        this.finishIntent = finishIntent;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (restartApp) {
            // Relaunches the package's launch activity in a new task that replaces the current
            // one, then ends the process with status 0.
            Intent intent = this.dialog.getActivity().getPackageManager()
                    .getLaunchIntentForPackage(this.dialog.getActivity().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.dialog.startActivity(intent);
            Runtime.getRuntime().exit(0);
        } else if (finishApp) {
            System.exit(0);
        } else if (finishIntent) {
            this.dialog.getActivity().finish();
        } else if (!url.equals("")) {
            this.dialog
                    .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
