package it.het.cralvanvitelli.api;

import it.het.cralvanvitelli.item.Partecipa;

/**
 * Fixes the type argument to Partecipa. PartecipaRequest passes its b() when writing the body.
 */
class PartecipaTypeToken extends c.c.a.b.a_2<Partecipa>{

    final PartecipaRequest owner;

    PartecipaTypeToken(PartecipaRequest owner){
        this.owner = owner;
    }
}
