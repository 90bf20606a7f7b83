package it.het.cralvanvitelli.api;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;

import it.het.cralvanvitelli.item.DevicePush;
import it.het.cralvanvitelli.item.Login;

final class LoginWithPushRequest extends c.a.a.a.m {
    final Activity activity;
    final String user;
    final String password;

    LoginWithPushRequest(int method, String url, c.a.a.r.b_2<String> listener, c.a.a.r.a_2 errorListener, Activity activity, String user, String password) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.user = user;
        this.password = password;
    }

    @Override
    public byte[] a() throws c.a.a.a_2 {
        String token;
        try {
            if (ApiClient.isGooglePlayAvailable(this.activity)) {
                token = FirebaseInstanceId.getInstance().getToken();
            } else {
                token = "";
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            token = "";
        }
        DevicePush devicePush = null;
        try {
            // the push registration is sent only when a token is available
            if (token != null && !token.equals("")) {
                devicePush = new DevicePush("Android", token, this.activity.getPackageName());
            }
            c.c.a.r builder = new c.c.a.r();
            builder.b();
            return builder.a().a(new Login(this.user, this.password, devicePush), new PushLoginTypeToken(this).b()).getBytes("UTF-8");
        } catch (Exception e2) {
            Crashlytics.logException(e2);
            throw new c.a.a.a_2();
        }
    }
}
