/*
 * A Gson TypeToken capturing Socio, used to parse the saved user profile; the stored outer
 * listener is not read here.
 */
package it.het.cralvanvitelli;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Socio;

class SocioTypeToken extends TypeToken<Socio> {
    final ParticipateClickListener outer;

    SocioTypeToken(ParticipateClickListener outer) {
        super();
        this.outer = outer;
    }
}
