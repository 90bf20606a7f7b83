package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Login;

// Gson type token used to write a Login
class CredentialLoginTypeToken extends TypeToken<Login> {
    final CredentialLoginRequest owner;

    CredentialLoginTypeToken(CredentialLoginRequest owner) {
        super();
        this.owner = owner;
    }
}
