package e.f;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

class g {
    public static <T> Iterable<T> a(Sequence<? extends T> $receiver) {
        // Each call builds a new Iterable around the given sequence.
        return SequencesKt.asIterable($receiver);
    }
}
