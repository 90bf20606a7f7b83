package it.het.cralvanvitelli.api;

import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.item.Login;

final class CredentialLoginRequest extends c.a.a.a.m {
    final String user;

    CredentialLoginRequest(int method, String url, c.a.a.r.b_2<String> listener, c.a.a.r.a_2 errorListener, String user) {
        super(method, url, listener, errorListener);
        this.user = user;
    }

    @Override
    public byte[] a() throws c.a.a.a_2 {
        try {
            c.c.a.r builder = new c.c.a.r();
            builder.b();
            return builder.a().a(new Login(this.user, ""), new CredentialLoginTypeToken(this).b()).getBytes("UTF-8");
        } catch (Exception e) {
            Crashlytics.logException(e);
            throw new c.a.a.a_2();
        }
    }
}
