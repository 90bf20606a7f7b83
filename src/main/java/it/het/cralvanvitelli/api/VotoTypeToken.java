package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Voto;

/**
 * Fixes the type argument to Voto. VotoRequest passes its getType() when writing the body.
 */
class VotoTypeToken extends TypeToken<Voto>{

    final VotoRequest owner;

    VotoTypeToken(VotoRequest owner){
        this.owner = owner;
    }
}
