/*
 * Closes the ParticipateDialog on click without calling onParticipate, so the activity gets no
 * result.
 */
package it.het.cralvanvitelli.dialog;

import android.view.View;

class ParticipateCancelListener implements View.OnClickListener
{
	
	final ParticipateDialog dialog;
	
	ParticipateCancelListener(ParticipateDialog dialog)
	{
		
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view)
	{
		
		dialog.dismiss();
	}
}
