/*
 * Checks CalendarioActivity.buildDays directly. Each test opens the activity with a parcelled
 * detail, asks for the days of the month that contains a given date, and flattens them into short
 * strings. A day cell becomes its two-digit day followed by its tipo letter, while a header or
 * blank becomes its tipo alone, so whole rows compare as lists. The index arithmetic in the
 * assertions is always 7 headers, then one blank per weekday before the 1st, then day d at offset
 * d - 1.
 */
package it.het.cralvanvitelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import it.het.cralvanvitelli.item.CalendarDay;
import it.het.cralvanvitelli.item.Convenzione;
import it.het.cralvanvitelli.item.DettaglioScheda;
import it.het.cralvanvitelli.item.Evento;
import it.het.cralvanvitelli.item.Prenotazione;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {
    /**
     * Used both to parse the requested day and to format each cell's date; a cell keeps only the
     * characters from offset 8, the day of the month.
     */
    static final SimpleDateFormat F = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);

    /**
     * An S event running from 1 June to 30 September 2027 with two bookings, the second of which
     * runs past the event's end into October.
     */
    static CalendarioActivity calendar() {
        Evento e = new Evento();
        e.tipo = "S";
        e.titolo = "Soggiorno";
        e.datainizio = "2027-06-01";
        e.datafine = "2027-09-30";
        e.prenotazioniutente = new ArrayList<>(Arrays.asList(
                new Prenotazione("1", "9", "2027-07-28", "2027-08-04", ""),
                new Prenotazione("2", "9", "2027-09-25", "2027-10-02", "")));
        return open(e);
    }

    static CalendarioActivity open(DettaglioScheda d) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CalendarioActivity.class);
        // The extra key is the package name plus ".dettaglioScheda", with the detail wrapped by
        // Parceler.
        i.putExtra(RuntimeEnvironment.getApplication().getPackageName() + ".dettaglioScheda", Parcels.wrap(d));
        return Robolectric.buildActivity(CalendarioActivity.class, i).setup().get();
    }

    static List<String> cells(CalendarioActivity c, String day) throws Exception {
        List<String> out = new ArrayList<>();
        for (CalendarDay d : c.buildDays(F.parse(day))) out.add(d.getDay() == null ? d.getTipo() : F.format(d.getDay()).substring(8) + d.getTipo());
        // Every grid is padded to whole rows of seven.
        assertEquals(0, out.size() % 7);
        return out;
    }

    // Rule: buildDays puts Monday-first headers, blanks for the weekday of the 1st, every day of the month, full rows.
    @Test
    public void gridLayout() throws Exception {
        CalendarioActivity c = calendar();
        List<String> feb = cells(c, "2027-02-14");
        assertEquals(Arrays.asList("lun", "mar", "mer", "gio", "ven", "sab", "dom", "01D"), feb.subList(0, 8));
        assertEquals("28D", feb.get(feb.size() - 1));
        // February 2027 starts on a Monday, so there are no blanks: 7 + 28 = 35 cells, ending on
        // the 28th with no padding.
        assertEquals(35, feb.size());
        // February 2028 starts on a Tuesday and has 29 days: 7 + 1 + 29 = 37 cells, padded to 42.
        List<String> leap = cells(c, "2028-02-01");
        assertEquals(Arrays.asList("", "01D"), leap.subList(7, 9));
        assertEquals("29D", leap.get(7 + 1 + 28));
        assertEquals(42, leap.size());
        List<String> aug = cells(c, "2027-08-31");
        // August 2027 starts on a Sunday, so there are six blanks. That gives 7 + 6 + 31 = 44
        // cells, and the 31st at index 43 is followed by five blanks up to 49.
        assertEquals(Arrays.asList("", "", "", "", "", "", "01P"), aug.subList(7, 14));
        assertEquals("31L", aug.get(7 + 6 + 30));
        assertEquals(Arrays.asList("31L", "", "", "", "", ""), aug.subList(43, 49));
        List<String> apr = cells(c, "2027-04-30");
        // April 2027 starts on a Thursday; its 30th is the last day, and the cell after it is
        // padding.
        assertEquals("30D", apr.get(7 + 3 + 29));
        assertEquals("", apr.get(7 + 3 + 30));
    }

    // Rule: buildDays marks bookings (P, over the span) and the event span (L) inclusively across month edges.
    @Test
    public void spanAndBookingMarks() throws Exception {
        CalendarioActivity c = calendar();
        List<String> may = cells(c, "2027-05-01");
        assertEquals("31D", may.get(7 + 5 + 30));
        List<String> jun = cells(c, "2027-06-30");
        assertEquals(Arrays.asList("01L", "30L"), Arrays.asList(jun.get(8), jun.get(37)));
        List<String> jul = cells(c, "2027-07-01");
        // July 2027 starts on a Thursday, so day d is at 9 + d. The first booking begins on the
        // 28th, and its P takes the place of the event's L.
        assertEquals(Arrays.asList("27L", "28P", "29P", "30P", "31P"), jul.subList(9 + 27, 9 + 32));
        List<String> aug = cells(c, "2027-08-01");
        // August 2027 starts on a Sunday, so day d is at 12 + d. The booking's last day, the 4th,
        // is still P, so its end is inclusive.
        assertEquals(Arrays.asList("01P", "02P", "03P", "04P", "05L"), aug.subList(13, 18));
        List<String> sep = cells(c, "2027-09-01");
        assertEquals(Arrays.asList("24L", "25P", "30P"), Arrays.asList(sep.get(8 + 24), sep.get(8 + 25), sep.get(8 + 30)));
        List<String> oct = cells(c, "2027-10-01");
        // October 2027 starts on a Friday, so day d is at 10 + d. The second booking marks the 1st
        // and 2nd although they fall after the event span, and the 3rd is plain D.
        assertEquals(Arrays.asList("01P", "02P", "03D"), oct.subList(11, 14));
    }

    // Rule: a Convenzione has no bookings and a detail with no start date opens on today's month, with no span.
    @Test
    public void convenzioneAndNoStartDate() throws Exception {
        Convenzione conv = new Convenzione();
        conv.nominativo = "Terme della Valle";
        conv.datainizio = "2027-06-01";
        conv.datafine = "2027-06-30";
        // A Convenzione with the same kind of dates gets its span marked in the same way.
        List<String> jun = cells(open(conv), "2027-06-01");
        assertEquals(Arrays.asList("01L", "30L"), Arrays.asList(jun.get(8), jun.get(37)));

        Evento e = new Evento();
        e.tipo = "S";
        e.prenotazioniutente = new ArrayList<>();
        CalendarioActivity c = open(e);
        String today = F.format(new Date());
        assertEquals(today, F.format(c.currentDate));
        // With no start date the activity opens on today's month, and no cell has a day followed
        // by L or P.
        assertFalse(cells(c, today).toString().matches(".*\\d[LP].*"));
    }
}
