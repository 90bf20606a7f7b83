package e.f;

public final class b_2 extends g {
    public static <T> Iterable<T> a(a_2<? extends T> $receiver) {
        // Delegates to g.a, which wraps the sequence in a new f_2.
        return g.a($receiver);
    }
}
