package e.g;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The ranges of input between delimiters, from startIndex on. getNextMatch gives the next
 * delimiter's position and length, or null when there is none. With limit > 0 at most limit
 * ranges come out, the last running to the end of input; limit 0 means no limit.
 */
final class d_2 implements e.f.a_2<e.d.d_2> {
    private final CharSequence input;
    private final int startIndex;
    private final int limit;
    private final e.c.a.a_2<? super CharSequence, ? super Integer, ? extends e.b_2<Integer, Integer>> getNextMatch;

    d_2(CharSequence input, int startIndex, int limit, e.c.a.a_2<? super CharSequence, ? super Integer, ? extends e.b_2<Integer, Integer>> getNextMatch) {
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.getNextMatch = getNextMatch;
    }

    @Override
    public Iterator<e.d.d_2> iterator() {
        return new Iterator<e.d.d_2>() {
            // Start of the range being built, and where the next delimiter search begins.
            private int currentStart = Math.min(Math.max(startIndex, 0), input.length());
            private int searchIndex = currentStart;
            private int count = 0;
            private e.d.d_2 nextRange = null;
            private boolean done = false;

            private void advance() {
                if(nextRange != null || done) {
                    return;
                }
                int end = input.length();
                // The last allowed range, or a search that ran past the end, takes all the rest.
                if((limit > 0 && ++count >= limit) || searchIndex > end) {
                    nextRange = new e.d.d_2(currentStart, end - 1);
                    done = true;
                    return;
                }
                e.b_2<Integer, Integer> match = getNextMatch.a(input, Integer.valueOf(searchIndex));
                if(match == null) {
                    nextRange = new e.d.d_2(currentStart, end - 1);
                    done = true;
                    return;
                }
                int index = match.getFirst().intValue();
                int length = match.getSecond().intValue();
                nextRange = new e.d.d_2(currentStart, index - 1);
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
            public e.d.d_2 next() {
                advance();
                if(nextRange == null) {
                    throw new NoSuchElementException();
                }
                e.d.d_2 range = nextRange;
                nextRange = null;
                return range;
            }
        };
    }
}
