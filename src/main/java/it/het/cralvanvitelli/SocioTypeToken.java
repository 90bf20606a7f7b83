package it.het.cralvanvitelli;

import it.het.cralvanvitelli.item.Socio;

/**
 * Subclass that fixes the type argument to Socio; used when reading the stored user.
 */
class SocioTypeToken extends c.c.a.b.a_2<Socio> {
    final ParticipateClickListener outer;

    SocioTypeToken(ParticipateClickListener outer) {
        super();
        this.outer = outer;
    }
}
