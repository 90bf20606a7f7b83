package e.f;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * An Iterable over a sequence; each iterator() asks the sequence for a new iterator.
 */
final class f_2<T> implements Iterable<T> {
    private final Sequence<? extends T> sequence;

    f_2(Sequence<? extends T> sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<T> iterator() {
        // Read-only use, so widening Iterator<? extends T> to Iterator<T> is safe.
        @SuppressWarnings("unchecked")
        Iterator<T> iterator = (Iterator<T>) sequence.iterator();
        return iterator;
    }
}
