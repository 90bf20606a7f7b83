/*
 * Gives Gson the Convenzione type at run time, because a subclass with a concrete type argument
 * makes getType() return it; the creating listener is kept in owner.
 */
package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Convenzione;

/**
 * TypeToken reads the generic argument from this subclass declaration.
 */
class ConvenzioneTypeToken extends TypeToken<Convenzione> {
    final DettaglioSchedaResponseListener owner;

    ConvenzioneTypeToken(DettaglioSchedaResponseListener owner) {
        super();
        this.owner = owner;
    }
}
