/*
 * Extends DettaglioScheda with a name and an address. The full constructor passes sixteen values
 * to the superclass in order, then sets the two fields of its own.
 */
package it.het.cralvanvitelli.item;

import java.util.ArrayList;

public class Convenzione extends DettaglioScheda {
    public String nominativo;
    public String indirizzo;

    /**
     * Needed by Convenzione$$Parcelable.read, which creates an empty instance and assigns every
     * field directly.
     */
    public Convenzione() {
    }

    public Convenzione(String note, String coordinate, String voto, String id_categoria, String categoria, String facebook, String datainizio, String datafine, String descrizione, String sitoweb, String id, String telefono, String email, String numvoti, ArrayList<Allegato> allegati, Voto votoutente, String nominativo, String indirizzo) {
        // The arguments are mostly Strings, so two of them swapped here would still compile and
        // store values in the wrong fields.
        super(note, coordinate, voto, id_categoria, categoria, facebook, datainizio, datafine, descrizione, sitoweb, id, telefono, email, numvoti, allegati, votoutente);
        this.nominativo = nominativo;
        this.indirizzo = indirizzo;
    }

    public String getIndirizzo() {
        return indirizzo;
    }

    public String getNominativo() {
        return nominativo;
    }

    public void setIndirizzo(String indirizzo) {
        this.indirizzo = indirizzo;
    }

    public void setNominativo(String nominativo) {
        this.nominativo = nominativo;
    }
}
