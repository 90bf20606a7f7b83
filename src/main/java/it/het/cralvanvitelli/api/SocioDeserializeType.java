package it.het.cralvanvitelli.api;

import it.het.cralvanvitelli.item.Socio;

// Gson type token used to read a Socio
class SocioDeserializeType extends c.c.a.b.a_2<Socio> {
    final LoginResponseListener owner;

    SocioDeserializeType(LoginResponseListener owner) {
        super();
        this.owner = owner;
    }
}
