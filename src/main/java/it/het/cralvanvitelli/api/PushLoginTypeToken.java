package it.het.cralvanvitelli.api;

import it.het.cralvanvitelli.item.Login;

// Gson type token used to write a Login
class PushLoginTypeToken extends c.c.a.b.a_2<Login> {
    final LoginWithPushRequest owner;

    PushLoginTypeToken(LoginWithPushRequest owner) {
        super();
        this.owner = owner;
    }
}
