package e;

/**
 * An immutable pair of two values.
 */
public final class b_2<A, B> {
    private final A first;
    private final B second;

    public b_2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return first;
    }

    public final B getSecond() {
        return second;
    }
}
