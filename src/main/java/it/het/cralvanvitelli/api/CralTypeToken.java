/*
 * Gives Gson the Cral type at run time through a concrete TypeToken subclass; owner keeps the
 * creating listener.
 */
package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Cral;

class CralTypeToken extends TypeToken<Cral> {
    final CralResponseListener owner;

    CralTypeToken(CralResponseListener owner) {
        super();
        this.owner = owner;
    }
}
