/*
 * Shows a titled list dialog built from arguments keyed by the package name, with one row per item
 * and a negative button. Row taps go to an ItemSelectionListener and the button to a
 * CloseDialogClickListener, and both are given this fragment.
 */
package it.het.cralvanvitelli.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import org.parceler.Parcels;

import java.util.ArrayList;

public class ListDialog extends DialogFragment
{

	String[] labels;
	ArrayList<Object> items;
	String item = "";
	String buttonText = "";

	public interface ListDialogListener
	{

		public void onResult(Bundle result);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{

		Bundle arguments = this.getArguments();

		String title = arguments.getString(this.getActivity().getPackageName() + ".title");
		item = arguments.getString(this.getActivity().getPackageName() + ".item");

		// The list arrives as a Parceler-wrapped parcelable and is unwrapped into items.
		items = (ArrayList<Object>) Parcels.unwrap(arguments.getParcelable(this.getActivity().getPackageName() + ".listaItem"));

		// The button text defaults to "Annulla" when no button key is given.
		this.buttonText = arguments.getString(this.getActivity().getPackageName() + ".button", "Annulla");

		// labels runs parallel to items: labels[i] is items.get(i).toString(), so row i stands for
		// item i.
		labels = new String[items.size()];

		for (int i = 0; i < labels.length; i++)
			labels[i] = items.get(i).toString();

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(title);
		builder.setItems(labels, new ItemSelectionListener(this));
		builder.setNegativeButton(buttonText, new CloseDialogClickListener(this));

		return builder.create();
	}

}
