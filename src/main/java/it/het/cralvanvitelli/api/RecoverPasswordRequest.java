/*
 * Volley string request that sends a JSON Login body built from the given user and an empty second
 * value, with no extra headers.
 */
package it.het.cralvanvitelli.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.item.Login;

final class RecoverPasswordRequest extends StringRequest {
    final String user;

    RecoverPasswordRequest(int method, String url, Listener<String> listener, ErrorListener errorListener, String user) {
        super(method, url, listener, errorListener);
        this.user = user;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            // CredentialLoginTypeToken supplies the Login type, and serializeNulls keeps a null
            // user in the JSON as null.
            return builder.create().toJson(new Login(this.user, ""), new CredentialLoginTypeToken(this).getType()).getBytes("UTF-8");
        } catch (Exception e) {
            Crashlytics.logException(e);
            // Any serialisation or UTF-8 encoding failure is logged and reported to Volley as
            // AuthFailureError.
            throw new AuthFailureError();
        }
    }
}
