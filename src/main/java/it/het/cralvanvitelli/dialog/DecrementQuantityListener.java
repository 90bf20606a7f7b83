/*
 * Lowers the dialog's shared quantity by one per click and shows the new value in qtaLabel.
 */
package it.het.cralvanvitelli.dialog;

import android.view.View;
import android.widget.TextView;

import it.het.cralvanvitelli.R;

class DecrementQuantityListener implements View.OnClickListener
{
	
	final View view;
	final ParticipateDialog dialog;
	
	DecrementQuantityListener(ParticipateDialog dialog, View view)
	{
		
		this.dialog = dialog;
		this.view = view;
	}
	
	@Override
	public void onClick(View v)
	{
		
		// Stops at 1: with quantity 1 a click does nothing.
		if (dialog.quantity > 1)
			((TextView) view.findViewById(R.id.qtaLabel)).setText("" + --dialog.quantity);
	}
}
