/*
 * Checks the two list filters as plain methods on activities made with new, outside any lifecycle:
 * three schede, two in one category and one in another, plus a third category with a null list,
 * feed every assertion, and each expected list keeps the input order.
 */
package it.het.cralvanvitelli;

import static org.junit.Assert.assertEquals;

import it.het.cralvanvitelli.item.Categoria;
import it.het.cralvanvitelli.item.Scheda;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    private final Scheda terme = new Scheda("101", "a.png", "Terme della Valle", "C", "Via delle Sorgenti 5", "", "");
    /**
     * Its address is empty, so dentista can match only through its name.
     */
    private final Scheda dentista = new Scheda("102", "a.png", "Studio Sorriso", "C", "", "", "");
    private final Scheda palestra = new Scheda("103", "b.png", "Palestra Atlante", "C", "Corso Sportivo 22", "", "");

    /** Rule: filterCategorie keeps, in order, categories whose name or any scheda's name/address holds the query. */
    @Test
    public void filterCategorie() {
        Categoria salute = new Categoria("1", "Salute e benessere", "C", "a.png", new ArrayList<>(Arrays.asList(terme, dentista)));
        Categoria sport = new Categoria("2", "Sport e tempo libero", "C", "b.png", new ArrayList<>(Arrays.asList(palestra)));
        // A null schede list: the filter must still read this category's own name without failing.
        Categoria vuota = new Categoria("3", "Viaggi", "C", "c.png", null);
        ArrayList<Categoria> all = new ArrayList<>(Arrays.asList(salute, sport, vuota));
        CategorieActivity a = new CategorieActivity();

        // An empty or blank query keeps every category, the null-list one included.
        assertEquals(all, a.filterCategorie(all, ""));
        assertEquals(all, a.filterCategorie(all, "   "));
        // The query is trimmed and compared ignoring case; "benessere" is in the first category's
        // own name.
        assertEquals(Arrays.asList(salute), a.filterCategorie(all, "  BENESSERE "));
        // Matched through a scheda's name, Studio Sorriso, not through the category's.
        assertEquals(Arrays.asList(salute), a.filterCategorie(all, "sorriso"));
        // Matched through palestra's address; no category name holds "corso sportivo".
        assertEquals(Arrays.asList(sport), a.filterCategorie(all, "corso sportivo"));
        // "e" is in both of the first two category names but not in "Viaggi", and that category
        // has no schede to match instead.
        assertEquals(Arrays.asList(salute, sport), a.filterCategorie(all, "e"));
        assertEquals(Arrays.asList(vuota), a.filterCategorie(all, "viaggi"));
        assertEquals(Arrays.asList(), a.filterCategorie(all, "teatro"));
    }

    /** Rule: SchedeActivity.filterSchede matches name or address, ignoring case and outer blanks. */
    @Test
    public void filterSchede() {
        ArrayList<Scheda> all = new ArrayList<>(Arrays.asList(terme, dentista, palestra));
        SchedeActivity a = new SchedeActivity();

        assertEquals(all, a.filterSchede(all, ""));
        assertEquals(all, a.filterSchede(all, "  "));
        assertEquals(Arrays.asList(terme), a.filterSchede(all, " TERME "));
        // Only terme's address holds "sorgenti".
        assertEquals(Arrays.asList(terme), a.filterSchede(all, "sorgenti"));
        // Trimmed to "a", the query hits terme and palestra by name; "Studio Sorriso" has no "a"
        // and an empty address.
        assertEquals(Arrays.asList(terme, palestra), a.filterSchede(all, "a "));
        assertEquals(Arrays.asList(), a.filterSchede(all, "teatro"));
    }
}
