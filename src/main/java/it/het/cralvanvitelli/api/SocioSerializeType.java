/*
 * Gives Gson the Socio type used in LoginResponseListener to write the member back to JSON for
 * storage.
 */
package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Socio;

// Gson type token used to write a Socio
class SocioSerializeType extends TypeToken<Socio> {
    final LoginResponseListener owner;

    SocioSerializeType(LoginResponseListener owner) {
        super();
        this.owner = owner;
    }
}
