package e;

public final class c_2 {
    /**
     * Makes a pair of first and second.
     */
    public static final <A, B> b_2<A, B> a(A first, B second) {
        return new b_2<>(first, second);
    }
}
