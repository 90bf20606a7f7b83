/*
 * Gives Gson the Socio type used in LoginResponseListener to read the member object from the
 * reply.
 */
package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Socio;

// Gson type token used to read a Socio
class SocioDeserializeType extends TypeToken<Socio> {
    final LoginResponseListener owner;

    SocioDeserializeType(LoginResponseListener owner) {
        super();
        this.owner = owner;
    }
}
