package it.het.cralvanvitelli.api;

import it.het.cralvanvitelli.item.Socio;

// Gson type token used to write a Socio
class SocioSerializeType extends c.c.a.b.a_2<Socio> {
    final LoginResponseListener owner;

    SocioSerializeType(LoginResponseListener owner) {
        super();
        this.owner = owner;
    }
}
