package it.het.cralvanvitelli.api;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.R;

import java.util.HashMap;
import java.util.Map;

final class AuthHeaderRequest extends c.a.a.a.m {
    final Activity activity;

    AuthHeaderRequest(int method, String url, c.a.a.r.b_2<String> listener, c.a.a.r.a_2 errorListener, Activity activity) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> e() throws c.a.a.a_2 {
        Map<String, String> hashMap = new HashMap<>();
        try {
            hashMap.put("Authorization", this.activity.getSharedPreferences(this.activity.getString(R.string.app_name), 0).getString("token", ""));
            return hashMap;
        } catch (Exception e) {
            Crashlytics.logException(e);
            throw new c.a.a.a_2();
        }
    }
}
