/*
 * Reads the star rating and the trimmed note when confirm is clicked. If a rating was given, it
 * sends both with the dialog's item to the activity's onRankResult and dismisses the dialog. The
 * rating travels as a string, so a rating of 3.5 arrives as "3.5" under the .rank key.
 */
package it.het.cralvanvitelli.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import it.het.cralvanvitelli.R;

class RatingConfirmListener implements View.OnClickListener
{
	
	final View view;
	final RankDialogFragment dialog;
	
	RatingConfirmListener(RankDialogFragment dialog, View view)
	{
		
		this.dialog = dialog;
		this.view = view;
	}
	
	@Override
	public void onClick(View v)
	{
		
		String ratingContent = "" + ((RatingBar) view.findViewById(R.id.rank)).getRating();
		
		String noteContent = ((EditText) view.findViewById(R.id.note)).getText().toString().trim();
		
		boolean validInput = true;
		
		// A rating of 0.0 means no star was set; it shows an error message dialog and keeps this
		// dialog open.
		if (ratingContent.equals("") || Float.parseFloat(ratingContent) == 0.0f)
			validInput = false;
		
		if (!validInput)
			MessageDialogFragment.newInstance("Attenzione", "È necessario esprimere una votazione!", false, R.drawable.error).show(dialog.getFragmentManager(), "dialog");
		
		if (validInput)
		{
			
			Bundle result = new Bundle();
			
			result.putString(dialog.getActivity().getPackageName() + ".item", dialog.item);
			result.putString(dialog.getActivity().getPackageName() + ".rank", ratingContent);
			result.putString(dialog.getActivity().getPackageName() + ".note", noteContent);
			
			((RankDialogFragment.RankListener) dialog.getActivity()).onRankResult(result);
			
			dialog.dismiss();
		}
	}
}
