/*
 * Handles the cancel-booking button of a ParticipateDialog: it builds a result Bundle with the
 * dialog's item and a true cancel flag, passes it to the hosting activity's onParticipate, then
 * dismisses the dialog.
 */
package it.het.cralvanvitelli.dialog;

import android.os.Bundle;
import android.view.View;

class CancelBookingListener implements View.OnClickListener
{
	
	final ParticipateDialog dialog;
	
	CancelBookingListener(ParticipateDialog dialog)
	{
		
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		
		Bundle result = new Bundle();
		
		result.putString(dialog.getActivity().getPackageName() + ".item", dialog.item);
		result.putBoolean(dialog.getActivity().getPackageName() + ".cancel", true);
		((ParticipateDialog.ParticipateDialogListener) dialog.getActivity()).onParticipate(result);
		dialog.dismiss();
	}
}
