package it.het.cralvanvitelli.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Created by ProgressDialogFragment only when its cancelable argument is false.
 */
class NonCancelableProgressDialog extends ProgressDialog
{
	
	final ProgressDialogFragment fragment;
	
	NonCancelableProgressDialog(ProgressDialogFragment fragment, Context context)
	{
		super(context);
		
		this.fragment = fragment;
	}
	
	// Back presses are ignored so the dialog cannot be dismissed
	@Override
	public void onBackPressed()
	{
	}
}
