package it.het.cralvanvitelli.api;

import it.het.cralvanvitelli.item.Login;

// Gson type token used to write a Login
class CredentialLoginTypeToken extends c.c.a.b.a_2<Login> {
    final CredentialLoginRequest owner;

    CredentialLoginTypeToken(CredentialLoginRequest owner) {
        super();
        this.owner = owner;
    }
}
