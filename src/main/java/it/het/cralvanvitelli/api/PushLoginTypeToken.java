/*
 * Gives Gson the Login type when LoginWithPushRequest turns user, password and push registration
 * into JSON.
 */
package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Login;

// Gson type token used to write a Login
class PushLoginTypeToken extends TypeToken<Login> {
    final LoginWithPushRequest owner;

    PushLoginTypeToken(LoginWithPushRequest owner) {
        super();
        this.owner = owner;
    }
}
