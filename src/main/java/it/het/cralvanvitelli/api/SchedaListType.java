package it.het.cralvanvitelli.api;

import it.het.cralvanvitelli.item.Scheda;

import java.util.List;

/**
 * Carries the List<Scheda> type for parsing. owner holds the listener that created it.
 */
class SchedaListType extends c.c.a.b.a_2<List<Scheda>> {
    final CategorieResponseListener owner;
    SchedaListType(CategorieResponseListener parent){
        super();
        owner = parent;
    }
}
