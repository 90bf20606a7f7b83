package e.f;

import kotlin.sequences.Sequence;

class g {
    public static <T> Iterable<T> a(Sequence<? extends T> $receiver) {
        // Each call builds a new f_2 around the given sequence.
        return new f_2($receiver);
    }
}
