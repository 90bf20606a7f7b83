/*
 * Extends DettaglioScheda with ten more fields, among them a Prenotazione list and a Partecipa,
 * each with a plain getter and setter. As in the parent, the fields are public and are assigned
 * directly by Evento$$Parcelable. That wrapper writes inherited and own fields as one record, so a
 * field change here or in the parent must be mirrored in its write and read.
 */
package it.het.cralvanvitelli.item;

import java.util.ArrayList;

public class Evento extends DettaglioScheda {
    public String datanotifica;
    public String tipo;
    public String postimax;
    public String titolo;
    /**
     * Null and empty are distinct here and both survive parceling, so readers should check for
     * null.
     */
    public ArrayList<Prenotazione> prenotazioniutente;
    public String postimaxsoci;
    public String posti;
    /**
     * Rebuilt through Partecipa$$Parcelable during reading, sharing the Evento's identity
     * collection.
     */
    public Partecipa partecipautente;
    public String occupati;
    public String flagnotifica;

    /**
     * Needed by Evento$$Parcelable.read, which builds a blank instance and then assigns each
     * field.
     */
    public Evento() {
    }

    /**
     * The first sixteen arguments go to the DettaglioScheda constructor in its order. The
     * remaining ten are this class's fields, in an order that matches neither the field
     * declarations nor the parcel layout.
     */
    public Evento(String id, String descrizione, String id_categoria, String categoria, String note, String sitoweb, String facebook, String coordinate, String telefono, String email, String datainizio, String datafine, String voto, String numvoti, ArrayList<Allegato> allegati, Voto votoutente, String datanotifica, String flagnotifica, String posti, String postimax, String postimaxsoci, String occupati, String tipo, String titolo, Partecipa partecipautente, ArrayList<Prenotazione> prenotazioniutente) {
        super(id, descrizione, id_categoria, categoria, note, sitoweb, facebook, coordinate, telefono, email, datainizio, datafine, voto, numvoti, allegati, votoutente);
        this.datanotifica = datanotifica;
        this.flagnotifica = flagnotifica;
        this.posti = posti;
        this.postimax = postimax;
        this.postimaxsoci = postimaxsoci;
        this.occupati = occupati;
        this.tipo = tipo;
        this.titolo = titolo;
        this.partecipautente = partecipautente;
        this.prenotazioniutente = prenotazioniutente;
    }

    public String getDatanotifica() {
        return datanotifica;
    }

    public String getFlagnotifica() {
        return flagnotifica;
    }

    public String getOccupati() {
        return occupati;
    }

    public Partecipa getPartecipautente() {
        return partecipautente;
    }

    public String getPosti() {
        return posti;
    }

    public String getPostimax() {
        return postimax;
    }

    public String getPostimaxsoci() {
        return postimaxsoci;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Prenotazione> getPrenotazioniutente() {
        return prenotazioniutente;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTitolo() {
        return titolo;
    }

    public void setDatanotifica(String datanotifica) {
        this.datanotifica = datanotifica;
    }

    public void setFlagnotifica(String flagnotifica) {
        this.flagnotifica = flagnotifica;
    }

    public void setOccupati(String occupati) {
        this.occupati = occupati;
    }

    public void setPartecipautente(Partecipa partecipautente) {
        this.partecipautente = partecipautente;
    }

    public void setPosti(String posti) {
        this.posti = posti;
    }

    public void setPostimax(String postimax) {
        this.postimax = postimax;
    }

    public void setPostimaxsoci(String postimaxsoci) {
        this.postimaxsoci = postimaxsoci;
    }

    public void setPrenotazioniutente(ArrayList<Prenotazione> prenotazioniutente) {
        this.prenotazioniutente = prenotazioniutente;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }
}
