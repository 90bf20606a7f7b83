/*
 * Raises the dialog's shared quantity by one per click and shows the new value in qtaLabel.
 */
package it.het.cralvanvitelli.dialog;

import android.view.View;
import android.widget.TextView;

import it.het.cralvanvitelli.R;

class IncrementQuantityListener implements View.OnClickListener
{
	
	final View view;
	final ParticipateDialog dialog;
	
	IncrementQuantityListener(ParticipateDialog dialog, View view)
	{
		
		this.dialog = dialog;
		this.view = view;
	}
	
	@Override
	public void onClick(View v)
	{
		
		// Caps quantity at maxPlaces: with maxPlaces 3 and quantity 3 a click does nothing.
		if (dialog.quantity < dialog.maxPlaces)
			((TextView) view.findViewById(R.id.qtaLabel)).setText("" + ++dialog.quantity);
	}
}
