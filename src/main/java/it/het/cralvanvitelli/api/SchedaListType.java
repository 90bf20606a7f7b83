/*
 * Subclass of Gson TypeToken that captures List<Scheda> for its getType(); owner keeps the
 * SchedeResponseListener that made it.
 */
package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Scheda;

import java.util.List;

class SchedaListType extends TypeToken<List<Scheda>> {
    final SchedeResponseListener owner;
    SchedaListType(SchedeResponseListener parent){
        super();
        owner = parent;
    }
}
