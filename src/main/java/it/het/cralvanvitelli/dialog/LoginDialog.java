/*
 * Builds the title-less login dialog from R.layout.dialog_login and wires its recover-password
 * link and its cancel and OK buttons to listener classes. Each listener gets this fragment, and
 * the ones that read the form also get the inflated view. The hosting activity must implement
 * LoginDialogListener, because the listeners cast getActivity() to it to deliver onLogin and
 * onRecoverPassword results.
 */
package it.het.cralvanvitelli.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import it.het.cralvanvitelli.R;

public class LoginDialog extends DialogFragment
{
	
	/**
	 * Copied from the arguments in onCreateView and echoed back under the .item key in each result
	 * Bundle the listeners send.
	 */
	String item = "";
	
	public interface LoginDialogListener
	{
		
		public void onLogin(Bundle result);
		
		public void onRecoverPassword(Bundle result);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View view = inflater.inflate(R.layout.dialog_login, container, false);
		
		item = (String) getArguments().get(getActivity().getPackageName() + ".item");
		
		TextView recuperaPassword = (TextView) view.findViewById(R.id.recuperaPassword);
		
		recuperaPassword.setOnClickListener(new RecoverPasswordListener(this, view));
		
		Button button = (Button) view.findViewById(R.id.annulla);
		
		button.setOnClickListener(new LoginCancelListener(this));
		
		Button buttonOK = (Button) view.findViewById(R.id.ok);
		
		buttonOK.setOnClickListener(new LoginConfirmListener(this, view));
		
		return view;
	}
}
