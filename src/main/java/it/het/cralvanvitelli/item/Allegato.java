/*
 * Holds one attachment record as three strings; toString shows only the part of allegato after its
 * last slash.
 */
package it.het.cralvanvitelli.item;

public class Allegato {
    String id;
    String tipo;
    String allegato;

    public Allegato() {
    }

    public Allegato(String id, String tipo, String allegato) {
        this.id = id;
        this.tipo = tipo;
        this.allegato = allegato;
    }

    public String getAllegato() {
        return allegato;
    }

    public String getId() {
        return id;
    }

    public String getTipo() {
        return tipo;
    }

    public void setAllegato(String allegato) {
        this.allegato = allegato;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    @Override
    public String toString() {
        // For "docs/a/b.pdf" the split gives ["docs","a","b.pdf"] and "b.pdf" is returned; for "/"
        // the split is empty, index -1 throws, and the catch returns "/".
        try{
            return allegato.split("/")[allegato.split("/").length-1];
        }catch(Exception e){
            // A null allegato also lands here and is returned as null.
            return allegato;
        }
    }
}
