package e.f;

import kotlin.sequences.Sequence;

public final class b_2 extends g {
    public static <T> Iterable<T> a(Sequence<? extends T> $receiver) {
        // Delegates to g.a, which wraps the sequence through SequencesKt.asIterable.
        return g.a($receiver);
    }
}
