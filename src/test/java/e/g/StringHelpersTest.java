/*
 * A single JUnit test calls o.a and o.b with plain values and checks their results, with no
 * Android setup. Each assertion pairs an input with its expected output. The negative-limit loop
 * covers both the one-delimiter and the several-delimiter arrays and requires the exact exception
 * message.
 */
package e.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

/** The string helpers' split, index search and trim. */
public class StringHelpersTest {

    // Split on one or several delimiters (limits, case, empty delimiter), index search, trim; negative limit refused.
    @Test
    public void splitSearchAndTrim() {
        // The expected list keeps the empty piece between the two commas, and with limit 2 on the
        // next line the second piece holds the unsplit rest.
        assertEquals(Arrays.asList("a", "b", "", "c"), o.a("a,b,,c", new String[] {","}, false, 0));
        assertEquals(Arrays.asList("a", "b,,c"), o.a("a,b,,c", new String[] {","}, false, 2));
        // A trailing delimiter is expected to yield a trailing empty string, and either delimiter
        // of the array may match.
        assertEquals(Arrays.asList("a", "b", "c", ""), o.a("a, b;c;", new String[] {", ", ";"}, false, 0));
        assertEquals(Arrays.asList("a", "b;c;"), o.a("a, b;c;", new String[] {", ", ";"}, false, 2));
        assertEquals(Arrays.asList("1", "2", "3"), o.a("1X2x3", new String[] {"x", "y"}, true, 0));
        assertEquals(Arrays.asList("1X2", "3"), o.a("1X2x3", new String[] {"x"}, false, 0, 6, null));
        // An empty delimiter is expected to split around every character, with empty strings at
        // both ends, so "ab" gives four pieces.
        assertEquals(Arrays.asList("", "a", "b", ""), o.a("ab", new String[] {""}, false, 0));
        for (String[] delimiters : new String[][] {{","}, {",", ";"}}) {
            try {
                o.a("a,b", delimiters, false, -1);
                fail("negative limit accepted");
            } catch (IllegalArgumentException expected) {
                assertEquals("Limit must be non-negative, but was -1.", expected.getMessage());
            }
        }

        assertEquals(5, o.a("Cral Vanvitelli", "van", 0, true));
        assertEquals(-1, o.a("Cral Vanvitelli", "van", 0, false));
        assertEquals(5, o.a(new StringBuilder("Cral Vanvitelli"), "Van", 2, false));
        assertEquals(-1, o.a(new StringBuilder("Cral Vanvitelli"), "Van", 6, false));
        assertEquals(4, o.b("abcabc", "BC", 5, true));
        assertEquals(1, o.b(new StringBuilder("abcabc"), "bc", 3, false));
        assertEquals(4, o.b("abcabc", "bc", 0, false, 2, null));
        assertEquals(Integer.valueOf(4), o.a("hello world", Arrays.asList("wor", "o"), 0, false, false).getFirst());
        assertEquals(Integer.valueOf(7), o.a("hello world", Arrays.asList("wor", "o"), 10, false, true).getFirst());
        assertNull(o.a("hello", Arrays.asList("X", "Y"), 0, false, false));
        assertTrue(o.a("Napoli", 2, "POLI", 0, 4, true));
        assertFalse(o.a("Napoli", 3, "POLI", 0, 4, true));

        assertEquals("ciao mondo", o.b("\u00a0\t ciao mondo \n").toString());
        assertEquals("", o.b(" \u2003 ").toString());
    }
}
