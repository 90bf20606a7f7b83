/*
 * A Volley StringRequest that adds the stored session token as the Authorization header. The token
 * is read from the app's private preferences each time Volley asks for headers.
 * DettaglioSchedaResponseListener writes to the same preference file and key, so a token it saves
 * is sent on the next request.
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

final class AuthenticatedStringRequest extends StringRequest {
    /**
     * Kept for the preference lookup and the app_name string resource, both of which run when the
     * headers are built rather than in the constructor.
     */
    final Activity activity;
    AuthenticatedStringRequest(int method, String url, Listener<String> listener, ErrorListener errorListener, Activity activity){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map on every call. It holds only the Authorization entry, replacing
        // StringRequest's default headers, which are empty.
        Map<String, String> headers = new HashMap<>();
        try{
            SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
            String token = prefs.getString("token", "");
            headers.put("Authorization", token);
        } catch (Exception e) {
            // Any failure reading preferences is logged and rethrown as AuthFailureError, so the request
            // does not go out without its header.
            Crashlytics.logException(e);
            throw new AuthFailureError();
        }
        return headers;
    }
}
