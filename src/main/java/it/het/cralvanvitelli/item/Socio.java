/*
 * Holds one Socio record as eight strings with getters and setters and no validation, so any field
 * may be null. Socio$$Parcelable, in the same package, reads and writes the package-private fields
 * directly rather than through the accessors.
 */
package it.het.cralvanvitelli.item;

public class Socio {
    /**
     * Any field added, renamed or retyped here needs a matching readString and writeString in
     * Socio$$Parcelable, at the same position in both.
     */
    String account;
    String nome;
    String cognome;
    String email;
    String sede;
    String uteins;
    String datins;
    String flgsocio;

    public Socio(String account, String nome, String cognome, String email, String sede, String uteins, String datins, String flgsocio) {
        this.account = account;
        this.nome = nome;
        this.cognome = cognome;
        this.email = email;
        this.sede = sede;
        this.uteins = uteins;
        this.datins = datins;
        this.flgsocio = flgsocio;
    }

    /**
     * Socio$$Parcelable.read creates its instance through this constructor before assigning fields
     * one by one, so it must stay.
     */
    public Socio() {
    }

    public String getAccount() {
        return account;
    }

    public String getCognome() {
        return cognome;
    }

    public String getDatins() {
        return datins;
    }

    public String getEmail() {
        return email;
    }

    public String getFlgsocio() {
        return flgsocio;
    }

    public String getNome() {
        return nome;
    }

    public String getSede() {
        return sede;
    }

    public String getUteins() {
        return uteins;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCognome(String cognome) {
        this.cognome = cognome;
    }

    public void setDatins(String datins) {
        this.datins = datins;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFlgsocio(String flgsocio) {
        this.flgsocio = flgsocio;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setSede(String sede) {
        this.sede = sede;
    }

    public void setUteins(String uteins) {
        this.uteins = uteins;
    }
}
