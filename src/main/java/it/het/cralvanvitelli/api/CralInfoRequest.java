/*
 * Volley string request that only adds an Authorization header read at send time; the body, method
 * and URL come from StringRequest as given.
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

import it.het.cralvanvitelli.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the stored token as the raw Authorization header. It reads the same preferences file the
 * listeners write the refreshed token to.
 */
final class CralInfoRequest extends StringRequest {

	/**
	 * Used only to reach the preferences file and the app_name string.
	 */
	final Activity activity;

	CralInfoRequest(int method, String url,
			Listener<String> listener, ErrorListener errorListener, Activity activity) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A new map is built on every call, so each send uses the token current at that moment,
		// such as one a listener has just committed.
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			SharedPreferences account = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
			String token = account.getString("token", "");
			// With no stored token, the header is still sent with an empty value.
			params.put("Authorization", token);
		} catch (Exception e) {
			Crashlytics.logException(e);
			// Failures while reading preferences surface as AuthFailureError.
			throw new AuthFailureError();
		}
		return params;
	}
}
