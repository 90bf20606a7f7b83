/*
 * On confirm, sends the hosting activity a Bundle with the dialog's item, the chosen quantity and
 * a false cancel flag, then dismisses the dialog.
 */
package it.het.cralvanvitelli.dialog;

import android.os.Bundle;
import android.view.View;

class ParticipateConfirmListener implements View.OnClickListener
{
	
	final ParticipateDialog dialog;
	
	ParticipateConfirmListener(ParticipateDialog dialog)
	{
		
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view)
	{
		
		Bundle result = new Bundle();
		
		result.putString(dialog.getActivity().getPackageName() + ".item", dialog.item);
		result.putInt(dialog.getActivity().getPackageName() + ".qta", dialog.quantity);
		// This false flag sets a booking apart from the CancelBookingListener result, which sets
		// the same key to true.
		result.putBoolean(dialog.getActivity().getPackageName() + ".cancel", false);
		((ParticipateDialog.ParticipateDialogListener) dialog.getActivity()).onParticipate(result);
		dialog.dismiss();
	}
}
