/*
 * Checks the login form when confirm is clicked and sends the credentials to the hosting activity
 * only if both fields are filled. Email and password are trimmed, and an empty one shows an error
 * message dialog and keeps the login dialog open. On success the Bundle carries the dialog's item,
 * the email, the password and the remember-credentials switch state under package-prefixed keys,
 * and goes to onLogin before dismissal.
 */
package it.het.cralvanvitelli.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import it.het.cralvanvitelli.R;

class LoginConfirmListener implements View.OnClickListener
{
	
	final View view;
	final LoginDialog dialog;
	
	LoginConfirmListener(LoginDialog dialog, View view)
	{
		
		this.dialog = dialog;
		this.view = view;
	}
	
	@Override
	public void onClick(View v)
	{
		
		String email = ((EditText) view.findViewById(R.id.editUtente)).getText().toString().trim();
		String password = ((EditText) view.findViewById(R.id.editPassword)).getText().toString().trim();
		
		Boolean memorizzaCredenziali = ((Switch) view.findViewById(R.id.switchCred)).isChecked();
		
		// Both checks run even when the first fails, so with both fields empty two error dialogs
		// are shown under the same tag.
		boolean correctInput = true;
		
		if (email.equals(""))
		{
			
			MessageDialogFragment.newInstance("Attenzione", "Email non inserita!", false, R.drawable.error).show(dialog.getFragmentManager(), "dialog");
			
			correctInput = false;
		}
		
		if (password.equals(""))
		{
			
			MessageDialogFragment.newInstance("Attenzione", "Password non inserita!", false, R.drawable.error).show(dialog.getFragmentManager(), "dialog");
			
			correctInput = false;
		}
		
		if (correctInput)
		{
			
			Bundle result = new Bundle();
			
			result.putString(dialog.getActivity().getPackageName() + ".item", dialog.item);
			result.putString(dialog.getActivity().getPackageName() + ".utente", email);
			result.putString(dialog.getActivity().getPackageName() + ".password", password);
			result.putBoolean(dialog.getActivity().getPackageName() + ".checkMem", memorizzaCredenziali);
			
			((LoginDialog.LoginDialogListener) dialog.getActivity()).onLogin(result);
			
			dialog.dismiss();
		}
	}
}
