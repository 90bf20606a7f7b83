/*
 * Wraps a Volley string request so that every send carries the session token stored in the app's
 * private preferences as the Authorization header.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.R;

import java.util.HashMap;
import java.util.Map;

final class AuthHeaderRequest extends StringRequest {
    final Activity activity;

    AuthHeaderRequest(int method, String url, Listener<String> listener, ErrorListener errorListener, Activity activity) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> hashMap = new HashMap<>();
        try {
            // The preferences file is named after the app_name string, so it is the same store the
            // response listeners write "token" into; with no token saved the header is sent as an
            // empty string.
            hashMap.put("Authorization", this.activity.getSharedPreferences(this.activity.getString(R.string.app_name), Context.MODE_PRIVATE).getString("token", ""));
            return hashMap;
        } catch (Exception e) {
            // Any failure while building the headers is logged and rethrown as AuthFailureError,
            // so the request fails through Volley's error path.
            Crashlytics.logException(e);
            throw new AuthFailureError();
        }
    }
}
