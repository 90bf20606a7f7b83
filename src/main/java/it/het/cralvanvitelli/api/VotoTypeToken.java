package it.het.cralvanvitelli.api;

import it.het.cralvanvitelli.item.Voto;

/**
 * Fixes the type argument to Voto. VotoRequest passes its b() when writing the body.
 */
class VotoTypeToken extends c.c.a.b.a_2<Voto>{

    final VotoRequest owner;

    VotoTypeToken(VotoRequest owner){
        this.owner = owner;
    }
}
