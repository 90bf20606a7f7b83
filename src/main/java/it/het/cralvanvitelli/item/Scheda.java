/*
 * Holds one Scheda record as seven strings with getters and setters and no validation, so any
 * field may be null. Scheda$$Parcelable, in the same package, reads and writes the package-private
 * fields directly rather than through the accessors.
 */
package it.het.cralvanvitelli.item;

public class Scheda {
    /**
     * Adding, renaming or retyping a field here needs a matching readString and writeString in
     * Scheda$$Parcelable, at the same position in both.
     */
    String id;
    String allegatocategoria;
    String descrizione;
    String tipo;
    String indirizzo;
    String datainizio;
    String datafine;

    public Scheda(String id, String allegatocategoria, String descrizione, String tipo, String indirizzo, String datainizio, String datafine) {
        this.id = id;
        this.allegatocategoria = allegatocategoria;
        this.descrizione = descrizione;
        this.tipo = tipo;
        this.indirizzo = indirizzo;
        this.datainizio = datainizio;
        this.datafine = datafine;
    }

    /**
     * Scheda$$Parcelable.read creates its instance through this constructor and then assigns each
     * field, so it must stay.
     */
    public Scheda() {
    }

    public String getAllegatocategoria() {
        return allegatocategoria;
    }

    public String getDatafine() {
        return datafine;
    }

    public String getDatainizio() {
        return datainizio;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public String getId() {
        return id;
    }

    public String getIndirizzo() {
        return indirizzo;
    }

    public String getTipo() {
        return tipo;
    }

    public void setAllegatocategoria(String allegatocategoria) {
        this.allegatocategoria = allegatocategoria;
    }

    public void setDatafine(String datafine) {
        this.datafine = datafine;
    }

    public void setDatainizio(String datainizio) {
        this.datainizio = datainizio;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndirizzo(String indirizzo) {
        this.indirizzo = indirizzo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
