/*
 * Gives Gson the Login type at run time through a concrete TypeToken subclass; owner references a
 * ChangePasswordRequest.
 */
package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Login;

class LoginTypeToken extends TypeToken<Login> {
    final ChangePasswordRequest owner;

    LoginTypeToken(ChangePasswordRequest owner) {
        super();
        this.owner = owner;
    }
}
