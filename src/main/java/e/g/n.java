package e.g;

import java.util.List;

/**
 * Finds the next delimiter at or after an index: gives its position and length, or null.
 */
final class n implements e.c.a.a_2<CharSequence, Integer, e.b_2<Integer, Integer>> {
    private final List<String> delimiters;
    private final boolean ignoreCase;

    n(List<String> delimiters, boolean ignoreCase) {
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public e.b_2<Integer, Integer> a(CharSequence $receiver, Integer currentIndex) {
        // o.a returns a raw pair; it holds the index and the matched string.
        @SuppressWarnings("unchecked")
        e.b_2<Integer, String> found = o.a($receiver, delimiters, currentIndex.intValue(), ignoreCase, false);
        return found == null ? null : e.c_2.a(found.getFirst(), Integer.valueOf(found.getSecond().length()));
    }
}
