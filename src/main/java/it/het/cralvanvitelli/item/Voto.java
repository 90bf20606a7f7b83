/*
 * Holds one Voto record as five strings with plain accessors. Voto$$Parcelable reads and writes
 * the package-private fields directly, and its read relies on the no-argument constructor.
 */
package it.het.cralvanvitelli.item;

public class Voto {
    String id;
    String id_scheda;
    String tipo;
    /**
     * This field has the same name as the class; in Voto$$Parcelable a local named voto holds the
     * instance, so voto.voto refers to this field.
     */
    String voto;
    String note;

    public Voto(String id, String id_scheda, String tipo, String voto, String note) {
        this.id = id;
        this.id_scheda = id_scheda;
        this.tipo = tipo;
        this.voto = voto;
        this.note = note;
    }

    public Voto() {
    }

    public String getId() {
        return id;
    }

    public String getId_scheda() {
        return id_scheda;
    }

    public String getNote() {
        return note;
    }

    public String getTipo() {
        return tipo;
    }

    public String getVoto() {
        return voto;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_scheda(String id_scheda) {
        this.id_scheda = id_scheda;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setVoto(String voto) {
        this.voto = voto;
    }


    @Override
    public String toString() {
        // Concatenation prints a null field as the text null; for example, id "7" with the rest
        // null gives Voto{id='7', id_scheda='null', tipo='null', voto='null', note='null'}.
        return "Voto{" +
                "id='" + id + '\'' +
                ", id_scheda='" + id_scheda + '\'' +
                ", tipo='" + tipo + '\'' +
                ", voto='" + voto + '\'' +
                ", note='" + note + '\'' +
                '}';
    }
}
