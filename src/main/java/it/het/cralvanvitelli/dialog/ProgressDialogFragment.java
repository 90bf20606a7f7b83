/*
 * Shows an indeterminate spinner dialog whose message and cancelability come from package-keyed
 * arguments, and reports cancellation to the hosting activity together with the stored item. When
 * it is not cancelable, a NonCancelableProgressDialog is used, and both that dialog and this
 * fragment are set non-cancelable.
 */
package it.het.cralvanvitelli.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ProgressDialogFragment extends DialogFragment
{
	
	String item = "";
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		
		item = getArguments().getString(getActivity().getPackageName() + ".item");
		
		String message = getArguments().getString(getActivity().getPackageName() + ".message");
		
		// Defaults to false, so a missing key gives a non-cancelable dialog.
		boolean cancelable = getArguments().getBoolean(getActivity().getPackageName() + ".cancelable", false);
		
		ProgressDialog progressDialog = null;
		if (cancelable)
			progressDialog = new ProgressDialog(getActivity());
		else
			progressDialog = new NonCancelableProgressDialog(this, getActivity());
		
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(cancelable);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		this.setCancelable(cancelable);
		
		return progressDialog;
	}
	
	public interface ProgressCancelListener
	{
		
		public void onCancelled(String item);
	}
	
	@Override
	public void onCancel(DialogInterface dialog)
	{
		
		// The activity must implement ProgressCancelListener, or this cast throws.
		ProgressCancelListener listener = (ProgressCancelListener) getActivity();
		
		listener.onCancelled(item);
	}
}
