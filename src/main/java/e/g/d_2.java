/*
 * Splits the input lazily into index ranges between delimiter matches. Each call to iterator()
 * starts a fresh walk from startIndex. advance() computes one range ahead and caches it in
 * nextRange, so hasNext and next can be called in any order and each range is handed out once.
 * Every match closes the current range and moves the start past the delimiter. The walk always
 * ends with one last range that runs to the end of the input.
 */
package e.g;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

/**
 * The ranges of input between delimiters, from startIndex on. getNextMatch gives the next
 * delimiter's position and length, or null when there is none. With limit > 0 at most limit
 * ranges come out, the last running to the end of input; limit 0 means no limit.
 */
final class d_2 implements Sequence<IntRange> {
    private final CharSequence input;
    private final int startIndex;
    private final int limit;
    private final Function2<? super CharSequence, ? super Integer, ? extends Pair<Integer, Integer>> getNextMatch;

    d_2(CharSequence input, int startIndex, int limit, Function2<? super CharSequence, ? super Integer, ? extends Pair<Integer, Integer>> getNextMatch) {
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.getNextMatch = getNextMatch;
    }

    @Override
    public Iterator<IntRange> iterator() {
        return new Iterator<IntRange>() {
            // Start of the range being built, and where the next delimiter search begins.
            private int currentStart = Math.min(Math.max(startIndex, 0), input.length());
            private int searchIndex = currentStart;
            // Only moves when limit > 0, because the && skips the increment otherwise. With limit
            // 2, the first advance makes it 1 and searches; the second makes it 2 and takes the
            // rest, so two ranges come out.
            private int count = 0;
            private IntRange nextRange = null;
            private boolean done = false;

            private void advance() {
                if(nextRange != null || done) {
                    return;
                }
                int end = input.length();
                // The last allowed range, or a search that ran past the end, takes all the rest.
                if((limit > 0 && ++count >= limit) || searchIndex > end) {
                    // IntRange is inclusive, so end - 1 closes at the last character; when
                    // currentStart equals end, the range is empty because its start exceeds its
                    // end.
                    nextRange = new IntRange(currentStart, end - 1);
                    done = true;
                    return;
                }
                Pair<Integer, Integer> match = getNextMatch.invoke(input, Integer.valueOf(searchIndex));
                if(match == null) {
                    nextRange = new IntRange(currentStart, end - 1);
                    done = true;
                    return;
                }
                int index = match.getFirst().intValue();
                int length = match.getSecond().intValue();
                // For "a,b" split on ",": the match at 1 gives 0..0 and moves the start to 2, and
                // the next search finds nothing, so the tail is 2..2.
                nextRange = new IntRange(currentStart, index - 1);
                currentStart = index + length;
                // An empty delimiter would match again at the same place, so search one further.
                searchIndex = currentStart + (length == 0 ? 1 : 0);
            }

            @Override
            public boolean hasNext() {
                advance();
                return nextRange != null;
            }

            @Override
            public IntRange next() {
                advance();
                if(nextRange == null) {
                    throw new NoSuchElementException();
                }
                IntRange range = nextRange;
                nextRange = null;
                return range;
            }
        };
    }
}
