/*
 * Title-less dialog holding two new-password fields. Annulla closes it. OK hands validation to
 * ChangePasswordClickListener, which returns the result through PasswordChangeListener.
 */
package it.het.cralvanvitelli.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import it.het.cralvanvitelli.R;

public class ChangePasswordDialogFragment extends DialogFragment {

    /**
     * The hosting activity must implement this. The bundle carries package-prefixed ".item" and
     * ".password" keys.
     */
    public interface PasswordChangeListener {
        public void onPasswordChanged(Bundle bundle);
    }


    String item = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_cambiopassword, container, false);

        // Arguments must be set before the dialog is shown. If the ".item" key is absent, item
        // becomes null.
        item = (String) getArguments().get(getActivity().getPackageName() + ".item");

        Button annulla = (Button) view.findViewById(R.id.annulla);

        annulla.setOnClickListener(new DismissClickListener(this));

        Button confirm = (Button) view.findViewById(R.id.ok);

        confirm.setOnClickListener(new ChangePasswordClickListener(this, view));

        return view;
    }
}
