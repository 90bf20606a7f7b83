/*
 * Closes the RankDialogFragment on click without calling onRankResult, so no rating is sent.
 */
package it.het.cralvanvitelli.dialog;

import android.view.View;

class RatingCancelListener implements View.OnClickListener
{
	
	final RankDialogFragment dialog;
	
	RatingCancelListener(RankDialogFragment dialog)
	{
		
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view)
	{
		
		dialog.dismiss();
	}
}
