/*
 * Volley string request for a password change. Volley calls getHeaders and getBody when it sends
 * the request, so the token is read from preferences at that moment, not when the request is
 * built. The reply reaches the listener as plain text.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.item.Login;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the password in a JSON Login body, with the stored token as the Authorization header.
 */
final class ChangePasswordRequest extends StringRequest {

	/**
	 * Used only to reach the app's SharedPreferences and the app_name string.
	 */
	final Activity activity;
	final String password;

	ChangePasswordRequest(int method, String url, Listener<String> listener, ErrorListener errorListener, Activity activity, String password) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.password = password;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			GsonBuilder gsonBuilder = new GsonBuilder();
			// serializeNulls keeps null fields in the output, so a null password appears as JSON
			// null instead of being dropped.
			gsonBuilder.serializeNulls();
			Gson gson = gsonBuilder.create();
			// The first Login field is always empty; only the password comes from the caller.
			return gson.toJson(new Login("", password), new LoginTypeToken(this).getType()).getBytes("UTF-8");
		} catch (Exception e) {
			Crashlytics.logException(e);
			// Any serialisation or encoding failure surfaces as AuthFailureError.
			throw new AuthFailureError();
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			// The preferences file is named after the app_name string; the response listeners
			// write the refreshed token to the same file.
			SharedPreferences account = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
			String token = account.getString("token", "");
			// With no stored token, the header is still sent with an empty value.
			params.put("Authorization", token);
		} catch (Exception e) {
			Crashlytics.logException(e);
			// Preference failures are logged and reported to Volley as AuthFailureError.
			throw new AuthFailureError();
		}
		return params;
	}
}
