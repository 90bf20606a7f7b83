/*
 * Holds one Prenotazione record as five strings with plain getters and setters and no checks. The
 * fields are package-private, so Prenotazione$$Parcelable in the same package reads and writes
 * them directly.
 */
package it.het.cralvanvitelli.item;

public class Prenotazione {
    String id;
    String id_evento;
    String datainizio;
    String datafine;
    String note;

    public Prenotazione(String id, String id_evento, String datainizio, String datafine, String note) {
        this.id = id;
        this.id_evento = id_evento;
        this.datainizio = datainizio;
        this.datafine = datafine;
        this.note = note;
    }

    /**
     * Prenotazione$$Parcelable.read builds its instance with this constructor and then fills each
     * field, so removing it breaks unpacking.
     */
    public Prenotazione() {
    }

    public String getDatafine() {
        return datafine;
    }

    public String getDatainizio() {
        return datainizio;
    }

    public String getId() {
        return id;
    }

    public String getId_evento() {
        return id_evento;
    }

    public String getNote() {
        return note;
    }

    public void setDatafine(String datafine) {
        this.datafine = datafine;
    }

    public void setDatainizio(String datainizio) {
        this.datainizio = datainizio;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_evento(String id_evento) {
        this.id_evento = id_evento;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
