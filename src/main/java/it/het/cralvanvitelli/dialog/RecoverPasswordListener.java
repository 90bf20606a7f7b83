/*
 * Starts password recovery from the login dialog by reading the trimmed email field. An empty
 * email shows an error message dialog and leaves the login dialog open. Otherwise the dialog's
 * item and the email go to the activity's onRecoverPassword and the login dialog is dismissed; the
 * password field is not read.
 */
package it.het.cralvanvitelli.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import it.het.cralvanvitelli.R;

class RecoverPasswordListener implements View.OnClickListener
{
	
	final View view;
	final LoginDialog dialog;
	
	RecoverPasswordListener(LoginDialog dialog, View view)
	{
		
		this.dialog = dialog;
		this.view = view;
	}
	
	@Override
	public void onClick(View v)
	{
		
		String email = ((EditText) view.findViewById(R.id.editUtente)).getText().toString().trim();
		
		if (email.equals(""))
		{
			
			MessageDialogFragment.newInstance("Attenzione", "Email non inserita!", false, R.drawable.error).show(dialog.getFragmentManager(), "dialog");
		}
		else
		{
			
			Bundle result = new Bundle();
			
			result.putString(dialog.getActivity().getPackageName() + ".item", dialog.item);
			result.putString(dialog.getActivity().getPackageName() + ".utente", email);
			
			((LoginDialog.LoginDialogListener) dialog.getActivity()).onRecoverPassword(result);
			
			dialog.dismiss();
		}
	}
}
