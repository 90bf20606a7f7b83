/*
 * Closes the LoginDialog on click without sending any result to the activity.
 */
package it.het.cralvanvitelli.dialog;

import android.view.View;

class LoginCancelListener implements View.OnClickListener
{
	
	final LoginDialog dialog;
	
	LoginCancelListener(LoginDialog dialog)
	{
		
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view)
	{
		
		dialog.dismiss();
	}
}
