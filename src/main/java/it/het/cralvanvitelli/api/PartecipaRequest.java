/*
 * Sends a Partecipa object as a JSON request body through Volley, with an Authorization header
 * read from the app's private shared preferences. Volley calls getBody and getHeaders while it
 * runs the request. Both log any failure to Crashlytics and turn it into AuthFailureError, which
 * Volley reports as a request error.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.item.Partecipa;

import java.util.HashMap;
import java.util.Map;

final class PartecipaRequest extends StringRequest {

    /**
     * Used only in getHeaders, to open the shared preferences that hold the token.
     */
    final Activity activity;
    /**
     * Payload written by getBody. Because of serializeNulls, its null fields appear in the JSON as
     * explicit nulls rather than being left out.
     */
    final Partecipa partecipa;

    PartecipaRequest(int method, String url, Listener<String> jsonListener, ErrorListener errorListener,
                        Activity activity, Partecipa partecipa) {
        super(method, url, jsonListener, errorListener);
        this.activity = activity;
        this.partecipa = partecipa;
    }

    /**
     * Any serialization or encoding failure is logged and rethrown as AuthFailureError.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            // Takes the declared type from PartecipaTypeToken rather than from the object's
            // runtime class, then encodes the JSON text as UTF-8.
            return builder.create().toJson(partecipa, new PartecipaTypeToken(this).getType())
                    .getBytes("UTF-8");
        } catch (Exception e) {
            Crashlytics.logException(e);
            throw new AuthFailureError();
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // The header value comes from the "token" key of a preferences file named after the
        // app_name resource. If no token is stored, getString returns "" and an empty
        // Authorization header is sent.
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("Authorization",
                    activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE).getString("token", ""));
        } catch (Exception e) {
            Crashlytics.logException(e);
            throw new AuthFailureError();
        }
        return params;
    }
}
