package it.het.cralvanvitelli.api;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.item.Partecipa;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Partecipa as a UTF-8 body with the stored token as the Authorization header.
 */
final class PartecipaRequest extends c.a.a.a.m {

    final Activity activity;
    final Partecipa partecipa;

    PartecipaRequest(int method, String url, c.a.a.r.b_2<String> jsonListener, c.a.a.r.a_2 errorListener,
                        Activity activity, Partecipa partecipa) {
        super(method, url, jsonListener, errorListener);
        this.activity = activity;
        this.partecipa = partecipa;
    }

    /**
     * Any serialization or encoding failure is logged and rethrown as c.a.a.a_2.
     */
    @Override
    public byte[] a() throws c.a.a.a_2 {
        try {
            c.c.a.r gson = new c.c.a.r();
            gson.b();
            return gson.a().a(partecipa, new PartecipaTypeToken(this).b())
                    .getBytes("UTF-8");
        } catch (Exception e) {
            Crashlytics.logException(e);
            throw new c.a.a.a_2();
        }
    }

    @Override
    public Map<String, String> e() throws c.a.a.a_2 {

        Map<String, String> params = new HashMap<String, String>();
        try {
            // With no stored token the header is still sent, with an empty value.
            params.put("Authorization",
                    activity.getSharedPreferences(activity.getString(R.string.app_name), 0).getString("token", ""));
        } catch (Exception e) {
            Crashlytics.logException(e);
            throw new c.a.a.a_2();
        }
        return params;
    }
}
