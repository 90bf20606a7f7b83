package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Partecipa;

/**
 * Fixes the type argument to Partecipa. PartecipaRequest passes its getType() when writing the body.
 */
class PartecipaTypeToken extends TypeToken<Partecipa>{

    final PartecipaRequest owner;

    PartecipaTypeToken(PartecipaRequest owner){
        this.owner = owner;
    }
}
