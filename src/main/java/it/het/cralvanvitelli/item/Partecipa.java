/*
 * Six strings with getters and setters, held in package-private fields. Partecipa$$Parcelable
 * reads and assigns these fields directly, so the wrapper depends on staying in this package.
 */
package it.het.cralvanvitelli.item;

public class Partecipa {
    /**
     * Needed by Partecipa$$Parcelable.read, which creates a blank instance and fills it field by
     * field.
     */
    public Partecipa() {
    }
    /**
     * All six parameters are String, so a swapped argument compiles silently. Callers must follow
     * this exact order, which is not the parcel order.
     */
    public Partecipa(String id, String id_scheda, String tipo, String numposti, String tipoevento,String flagsta) {
        this.id = id;
        this.id_scheda = id_scheda;
        this.tipo = tipo;
        this.numposti = numposti;
        this.tipoevento = tipoevento;
        this.flagsta = flagsta;
    }

    String id;
    String id_scheda;
    String tipo;
    String numposti;
    String tipoevento;
    String flagsta;

    public String getFlagsta() {
        return flagsta;
    }

    public String getId() {
        return id;
    }

    public String getId_scheda() {
        return id_scheda;
    }

    public String getNumposti() {
        return numposti;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTipoevento() {
        return tipoevento;
    }

    public void setFlagsta(String flagsta) {
        this.flagsta = flagsta;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_scheda(String id_scheda) {
        this.id_scheda = id_scheda;
    }

    public void setNumposti(String numposti) {
        this.numposti = numposti;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTipoevento(String tipoevento) {
        this.tipoevento = tipoevento;
    }
}
