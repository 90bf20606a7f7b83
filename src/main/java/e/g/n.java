/*
 * Adapts a delimiter search to the (index, length) pair form that d_2's getNextMatch takes, so
 * callers get positions only and never the matched text.
 */
package e.g;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function2;

/**
 * Finds the next delimiter at or after an index: gives its position and length, or null.
 */
final class n implements Function2<CharSequence, Integer, Pair<Integer, Integer>> {
    private final List<String> delimiters;
    private final boolean ignoreCase;

    n(List<String> delimiters, boolean ignoreCase) {
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public Pair<Integer, Integer> invoke(CharSequence $receiver, Integer currentIndex) {
        // o.a returns a raw pair; it holds the index and the matched string.
        @SuppressWarnings("unchecked")
        Pair<Integer, String> found = o.a($receiver, delimiters, currentIndex.intValue(), ignoreCase, false);
        // A null result passes through as null; otherwise the matched string is replaced by its
        // length, so a match of ", " at 4 gives (4, 2).
        return found == null ? null : TuplesKt.to(found.getFirst(), Integer.valueOf(found.getSecond().length()));
    }
}
