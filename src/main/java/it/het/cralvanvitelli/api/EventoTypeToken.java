/*
 * Gives Gson the Evento type at run time through a concrete TypeToken subclass; owner holds the
 * creating listener.
 */
package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Evento;

class EventoTypeToken extends TypeToken<Evento> {
    final DettaglioSchedaResponseListener owner;

    EventoTypeToken(DettaglioSchedaResponseListener owner) {
        super();
        this.owner = owner;
    }
}
