/*
 * Holds a set of twenty string settings with plain getters and setters. The fields are
 * package-private, so Cral$$Parcelable in the same package reads and writes them directly. Of the
 * two constructors, one sets every field and the other sets only the first twelve.
 */
package it.het.cralvanvitelli.item;

public class Cral {
    /**
     * Package-private access is what lets Cral$$Parcelable assign these fields without going
     * through setters.
     */
    String id;
    String facebook;
    String info;
    String storia;
    String statuto;
    String organigramma;
    String regolamento;
    String feedrss;
    String ticket;
    String viaggi;
    String servizi;
    String sitoweb;
    String wa;
    String ig;
    String tw;
    /**
     * util1 to util5 can be set only by the twenty-argument constructor or by their setters.
     */
    String util1;
    String util2;
    String util3;
    String util4;
    String util5;


    /**
     * Used by Cral$$Parcelable.read, which starts from an empty Cral and assigns each field from
     * the parcel.
     */
    public Cral() {
    }

    /**
     * The parameter order matches the field declaration order. All arguments are Strings, so two
     * swapped arguments would compile without error.
     */
    public Cral(String id, String facebook, String info, String storia, String statuto, String organigramma, String regolamento, String feedrss, String ticket, String viaggi, String servizi, String sitoweb, String wa, String ig, String tw, String util1, String util2, String util3, String util4, String util5) {
        this.id = id;
        this.facebook = facebook;
        this.info = info;
        this.storia = storia;
        this.statuto = statuto;
        this.organigramma = organigramma;
        this.regolamento = regolamento;
        this.feedrss = feedrss;
        this.ticket = ticket;
        this.viaggi = viaggi;
        this.servizi = servizi;
        this.sitoweb = sitoweb;
        this.wa = wa;
        this.ig = ig;
        this.tw = tw;
        this.util1 = util1;
        this.util2 = util2;
        this.util3 = util3;
        this.util4 = util4;
        this.util5 = util5;
    }

    /**
     * Leaves wa, ig, tw and util1 through util5 null; getters for those fields return null until a
     * setter fills them.
     */
    public Cral(String id, String facebook, String info, String storia, String statuto, String organigramma, String regolamento, String feedrss, String ticket, String viaggi, String servizi, String sitoweb) {
        this.id = id;
        this.facebook = facebook;
        this.info = info;
        this.storia = storia;
        this.statuto = statuto;
        this.organigramma = organigramma;
        this.regolamento = regolamento;
        this.feedrss = feedrss;
        this.ticket = ticket;
        this.viaggi = viaggi;
        this.servizi = servizi;
        this.sitoweb = sitoweb;
    }

    /**
     * Getters return the stored reference with no defaulting, so a field never set gives null.
     */
    public String getFacebook() {
        return facebook;
    }

    public String getFeedrss() {
        return feedrss;
    }

    public String getId() {
        return id;
    }

    public String getIg() {
        return ig;
    }

    public String getInfo() {
        return info;
    }

    public String getOrganigramma() {
        return organigramma;
    }

    public String getRegolamento() {
        return regolamento;
    }

    public String getServizi() {
        return servizi;
    }

    public String getSitoweb() {
        return sitoweb;
    }

    public String getStatuto() {
        return statuto;
    }

    public String getStoria() {
        return storia;
    }

    public String getTicket() {
        return ticket;
    }

    public String getTw() {
        return tw;
    }

    public String getUtil1() {
        return util1;
    }

    public String getUtil2() {
        return util2;
    }

    public String getUtil3() {
        return util3;
    }

    public String getUtil4() {
        return util4;
    }

    public String getUtil5() {
        return util5;
    }

    public String getViaggi() {
        return viaggi;
    }

    public String getWa() {
        return wa;
    }

    /**
     * Setters replace one field each and check nothing, so null or an empty string is stored as
     * given.
     */
    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFeedrss(String feedrss) {
        this.feedrss = feedrss;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIg(String ig) {
        this.ig = ig;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setOrganigramma(String organigramma) {
        this.organigramma = organigramma;
    }

    public void setRegolamento(String regolamento) {
        this.regolamento = regolamento;
    }

    public void setServizi(String servizi) {
        this.servizi = servizi;
    }

    public void setSitoweb(String sitoweb) {
        this.sitoweb = sitoweb;
    }

    public void setStatuto(String statuto) {
        this.statuto = statuto;
    }

    public void setStoria(String storia) {
        this.storia = storia;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setTw(String tw) {
        this.tw = tw;
    }

    public void setUtil1(String util1) {
        this.util1 = util1;
    }

    public void setUtil2(String util2) {
        this.util2 = util2;
    }

    public void setUtil3(String util3) {
        this.util3 = util3;
    }

    public void setUtil4(String util4) {
        this.util4 = util4;
    }

    public void setUtil5(String util5) {
        this.util5 = util5;
    }

    public void setViaggi(String viaggi) {
        this.viaggi = viaggi;
    }

    public void setWa(String wa) {
        this.wa = wa;
    }
}
