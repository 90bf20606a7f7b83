/*
 * Gives Gson the Login type for the serialization done on behalf of the RecoverPasswordRequest
 * stored as owner.
 */
package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Login;

// Gson type token used to write a Login
class CredentialLoginTypeToken extends TypeToken<Login> {
    final RecoverPasswordRequest owner;

    CredentialLoginTypeToken(RecoverPasswordRequest owner) {
        super();
        this.owner = owner;
    }
}
