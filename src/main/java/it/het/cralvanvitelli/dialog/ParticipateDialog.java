/*
 * Builds the title-less seat-booking dialog. It reads the item, a maximum number of places and an
 * optional current quantity from the arguments, shows the quantity, and wires the stepper, cancel,
 * confirm and cancel-booking buttons to listener classes. quantity and maxPlaces are package
 * fields: the step listeners read and change them directly, and the confirm listener reads
 * quantity when it builds its result. The hosting activity must implement
 * ParticipateDialogListener.
 */
package it.het.cralvanvitelli.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import it.het.cralvanvitelli.R;

public class ParticipateDialog extends DialogFragment
{
	
	String item = "";
	/**
	 * Both default to 1; onCreateView always replaces maxPlaces, but replaces quantity only when a
	 * .qta argument exists.
	 */
	int maxPlaces = 1;
	int quantity = 1;
	
	public interface ParticipateDialogListener
	{
		
		public void onParticipate(Bundle result);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View view = inflater.inflate(R.layout.dialog_participate, container, false);
		
		item = (String) getArguments().get(getActivity().getPackageName() + ".item");
		
		// The .max argument must be present as an Integer for this cast and unboxing.
		maxPlaces = (Integer) getArguments().get(getActivity().getPackageName() + ".max");
		
		Button cancella = (Button) view.findViewById(R.id.cancella);
		
		// The cancel-booking button is only shown when an existing quantity is passed in
		if (getArguments().containsKey(getActivity().getPackageName() + ".qta"))
			quantity = (Integer) getArguments().get(getActivity().getPackageName() + ".qta");
		else
			cancella.setVisibility(View.GONE);
		
		((TextView) view.findViewById(R.id.numpostiTit)).setText("Seleziona il numero di posti (max " + maxPlaces + "):");
		
		((TextView) view.findViewById(R.id.qtaLabel)).setText("" + quantity);
		
		((ImageButton) view.findViewById(R.id.leftButton)).setOnClickListener(new DecrementQuantityListener(this, view));
		
		((ImageButton) view.findViewById(R.id.rightButton)).setOnClickListener(new IncrementQuantityListener(this, view));
		
		((Button) view.findViewById(R.id.annulla)).setOnClickListener(new ParticipateCancelListener(this));
		
		((Button) view.findViewById(R.id.ok)).setOnClickListener(new ParticipateConfirmListener(this));
		
		cancella.setOnClickListener(new CancelBookingListener(this));
		
		return view;
	}
}
