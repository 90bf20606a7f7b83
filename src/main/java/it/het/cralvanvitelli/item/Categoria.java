/*
 * Holds a category as four strings plus a public list of Scheda. The constructor, getSchede and
 * setSchede all pass that list by reference, so a caller who changes it also changes this
 * Categoria.
 */
package it.het.cralvanvitelli.item;

import java.util.ArrayList;

public class Categoria {
    String id;
    String descrizione;
    String tipo;
    String allegato;
    /**
     * Public, unlike the other fields; Categoria$$Parcelable reads and writes it directly, keeping
     * null apart from empty.
     */
    public ArrayList<Scheda> schede;


    public Categoria() {
    }

    /**
     * The given list is stored as is, not copied.
     */
    public Categoria(String id, String descrizione, String tipo, String allegato, ArrayList<Scheda> schede) {
        this.id = id;
        this.descrizione = descrizione;
        this.tipo = tipo;
        this.allegato = allegato;
        this.schede = schede;
    }

    public String getAllegato() {
        return allegato;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public String getId() {
        return id;
    }

    public ArrayList<Scheda> getSchede() {
        return schede;
    }

    public String getTipo() {
        return tipo;
    }

    public void setAllegato(String allegato) {
        this.allegato = allegato;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSchede(ArrayList<Scheda> schede) {
        this.schede = schede;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
