/*
 * Builds the JSON body of a login request. The body holds the user and password, plus a push
 * registration for this device when a push token can be had. Google Play availability is checked
 * before the push token is requested, and any failure there falls back to an empty token, so a
 * login is never blocked by push setup. The body is serialized with nulls kept, which means a
 * missing registration is sent as an explicit null.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.item.DevicePush;
import it.het.cralvanvitelli.item.Login;

final class LoginWithPushRequest extends StringRequest {
    final Activity activity;
    final String user;
    final String password;

    LoginWithPushRequest(int method, String url, Listener<String> listener, ErrorListener errorListener, Activity activity, String user, String password) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.user = user;
        this.password = password;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        String token;
        try {
            // With Google Play unavailable the push token is never requested, and the login goes
            // out without device data.
            if (ApiClient.isGooglePlayAvailable(this.activity)) {
                token = FirebaseInstanceId.getInstance().getToken();
            } else {
                token = "";
            }
        } catch (Exception e) {
            // A failure while getting the token is logged and treated the same as having no token.
            Crashlytics.logException(e);
            token = "";
        }
        DevicePush devicePush = null;
        try {
            // the push registration is sent only when a token is available
            if (token != null && !token.equals("")) {
                // The registration carries the platform name, the push token and the application
                // package name.
                devicePush = new DevicePush("Android", token, this.activity.getPackageName());
            }
            GsonBuilder builder = new GsonBuilder();
            // serializeNulls makes a null devicePush appear as a null field in the JSON instead of
            // being left out.
            builder.serializeNulls();
            return builder.create().toJson(new Login(this.user, this.password, devicePush), new PushLoginTypeToken(this).getType()).getBytes("UTF-8");
        } catch (Exception e2) {
            Crashlytics.logException(e2);
            // A serialization or encoding failure is logged and surfaces to Volley as
            // AuthFailureError.
            throw new AuthFailureError();
        }
    }
}
