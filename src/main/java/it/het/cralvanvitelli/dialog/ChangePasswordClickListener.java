/*
 * Validates the two new-password fields of ChangePasswordDialogFragment when its confirm button is
 * pressed. Both inputs are trimmed. Each failed check shows its own error dialog and leaves the
 * form open. When all checks pass, the password goes to the host activity and the dialog closes.
 */
package it.het.cralvanvitelli.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import it.het.cralvanvitelli.R;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordDialogFragment dialog;
    /**
     * Root of the dialog layout, where the fields are looked up. The click's own view argument is
     * only the button.
     */
    final View view;

    ChangePasswordClickListener(ChangePasswordDialogFragment dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        String newp = ((EditText) this.view.findViewById(R.id.editNewp)).getText()
                .toString().trim();

        String newp2 = ((EditText) this.view.findViewById(R.id.editNewp2))
                .getText().toString().trim();


        // The checks do not stop at the first failure, so one input can show several dialogs. For
        // example, two empty fields show both the fill-in message and the length message.
        boolean valid = true;

        if (newp.equals("") || newp2.equals("")) {
            valid = false;
            MessageDialogFragment
                    .newInstance("Attenzione",
                            "Compilare tutti i campi!",
                            false, R.drawable.error).show(dialog.getFragmentManager(),
                            "dialog");
        }

        if (!newp.equals(newp2)) {
            valid = false;
            MessageDialogFragment
                    .newInstance("Attenzione",
                            "I campi della nuova password devono essere uguali!",
                            false, R.drawable.error).show(dialog.getFragmentManager(),
                            "dialog");
        }


        // Length is counted after trimming, so " abc1234 " counts 7 characters and fails.
        if (newp.length() < 8) {
            valid = false;
            MessageDialogFragment
                    .newInstance("Attenzione",
                            "La password deve essere almeno di 8 caratteri!",
                            false, R.drawable.error).show(dialog.getFragmentManager(),
                            "dialog");
        }

        if (valid) {
            // Keys are prefixed with the package name. item is passed back unchanged from the
            // dialog's arguments.
            Bundle result = new Bundle();
            result.putString(dialog.getActivity().getPackageName() + ".item", dialog.item);
            // newp equals newp2 at this point. The host activity must implement
            // PasswordChangeListener, or the cast throws ClassCastException.
            result.putString(dialog.getActivity().getPackageName() + ".password", newp2);
            ((ChangePasswordDialogFragment.PasswordChangeListener)dialog.getActivity()).onPasswordChanged(result);

            dialog.dismiss();
        }
    }
}
