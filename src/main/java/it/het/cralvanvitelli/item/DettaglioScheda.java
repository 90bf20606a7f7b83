/*
 * Plain data holder with fourteen String fields, an Allegato list and a Voto, each with a getter
 * and a setter. The fields are public because DettaglioScheda$$Parcelable and Evento$$Parcelable
 * read and assign them directly rather than through the accessors. Renaming or retyping a field
 * therefore means editing both wrappers. Evento extends this class and adds its own fields.
 */
package it.het.cralvanvitelli.item;

import java.util.ArrayList;

public class DettaglioScheda {
    public String id;
    public String descrizione;
    public String id_categoria;
    public String categoria;
    public String note;
    public String sitoweb;
    public String facebook;
    public String coordinate;
    public String telefono;
    public String email;
    public String datainizio;
    public String datafine;
    public String voto;
    public String numvoti;
    /**
     * Null and an empty list stay distinct across a parcel round trip, so code reading this must
     * handle both.
     */
    public ArrayList<Allegato> allegati;
    /**
     * Serialized through Voto$$Parcelable, using the same identity collection as the owning
     * record.
     */
    public Voto votoutente;

    /**
     * Required by the wrappers' read, which creates a blank instance and then assigns each field
     * in turn.
     */
    public DettaglioScheda(){
    }

    /**
     * The arguments run in an order that differs from both the field declarations and the parcel
     * layout. All but two are String, so a swapped argument still compiles. Evento's constructor
     * forwards its first sixteen arguments here.
     */
    public DettaglioScheda(String id, String descrizione, String id_categoria, String categoria, String note, String sitoweb, String facebook, String coordinate, String telefono, String email, String datainizio, String datafine, String voto, String numvoti, ArrayList<Allegato> allegati,Voto votoutente) {
        this.id = id;
        this.descrizione = descrizione;
        this.id_categoria = id_categoria;
        this.categoria = categoria;
        this.note = note;
        this.sitoweb = sitoweb;
        this.facebook = facebook;
        this.coordinate = coordinate;
        this.telefono = telefono;
        this.email = email;
        this.datainizio = datainizio;
        this.datafine = datafine;
        this.voto = voto;
        this.numvoti = numvoti;
        this.allegati = allegati;
        this.votoutente = votoutente;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this record.
     */
    public ArrayList<Allegato> getAllegati() {
        return allegati;
    }

    public String getCategoria() {
        return categoria;
    }

    public String getCoordinate() {
        return coordinate;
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

    public String getEmail() {
        return email;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getId() {
        return id;
    }

    public String getId_categoria() {
        return id_categoria;
    }

    public String getNote() {
        return note;
    }

    public String getNumvoti() {
        return numvoti;
    }

    public String getSitoweb() {
        return sitoweb;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getVoto() {
        return voto;
    }

    public Voto getVotoutente() {
        return votoutente;
    }

    public void setAllegati(ArrayList<Allegato> allegati) {
        this.allegati = allegati;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_categoria(String id_categoria) {
        this.id_categoria = id_categoria;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNumvoti(String numvoti) {
        this.numvoti = numvoti;
    }

    public void setSitoweb(String sitoweb) {
        this.sitoweb = sitoweb;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public void setVoto(String voto) {
        this.voto = voto;
    }

    public void setVotoutente(Voto votoutente) {
        this.votoutente = votoutente;
    }
}
