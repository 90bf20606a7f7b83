/*
 * Confirmation dialog whose message, OK label and optional payload come from package-prefixed
 * argument keys. onCreateView fills item, message and object from those arguments.
 * ConfirmOkClickListener and ConfirmCancelClickListener read these fields later, so this method
 * must run before any button is pressed.
 */
package it.het.cralvanvitelli.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import it.het.cralvanvitelli.R;

import org.parceler.Parcels;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * The host activity must implement this. The bundle holds ".selected" ("OK" or "Annulla"),
     * ".item", and ".object" when a payload was supplied.
     */
    public interface ConfirmListener {
        public void onConfirmed(Bundle bundle);
    }

    String item;
    /**
     * Unwrapped from a Parceler parcel. It stays null when no ".object" argument exists.
     */
    Object object;
    String message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        item = getArguments().getString(getActivity().getPackageName() + ".item");
        message = getArguments().getString(getActivity().getPackageName() + ".message");

        if (getArguments().containsKey(getActivity().getPackageName() + ".object"))
            object = Parcels.unwrap((Parcelable) getArguments().get(getActivity().getPackageName() + ".object"));

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);

        TextView title = (TextView) view.findViewById(R.id.title);

        title.setText(message);

        Button ok = (Button) view.findViewById(R.id.ok);
        // "OK" is the default label, replaced only when an ".okText" argument is present.
        ok.setText("OK");

        if (getArguments().containsKey(getActivity().getPackageName() + ".okText"))
            ok.setText(getArguments().getString(getActivity().getPackageName() + ".okText"));

        ok.setOnClickListener(new ConfirmOkClickListener(this));

        Button annulla = (Button) view.findViewById(R.id.annulla);
        annulla.setText("Annulla");
        annulla.setOnClickListener(new ConfirmCancelClickListener(this));

        return view;
    }


}
