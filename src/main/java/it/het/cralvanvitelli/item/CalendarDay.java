/*
 * Pairs a Date with a tipo string; the one-argument constructor leaves day null.
 */
package it.het.cralvanvitelli.item;

import java.util.Date;

public class CalendarDay {
    Date day;
    String tipo;

    public CalendarDay() {
    }

    public CalendarDay(String tipo) {
        this.tipo = tipo;
    }

    public CalendarDay(Date day, String tipo) {
        this.day = day;
        this.tipo = tipo;
    }

    public Date getDay() {
        return day;
    }

    public String getTipo() {
        return tipo;
    }

    public void setDay(Date day) {
        this.day = day;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    @Override
    public String toString() {
        // With day null and tipo "x" this gives CalendarDay{day=null, tipo='x'}; a set day prints
        // through Date.toString.
        return "CalendarDay{" +
                "day=" + day +
                ", tipo='" + tipo + '\'' +
                '}';
    }
}
