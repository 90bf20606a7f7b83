package e.d;

/**
 * The int range start..endInclusive with step 1; empty when start > endInclusive.
 */
public final class d_2 extends b_2 {
    public d_2(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    /**
     * The start, the same as getFirst().
     */
    public final int d() {
        return getFirst();
    }

    /**
     * The inclusive end, boxed.
     */
    public final Integer c() {
        return Integer.valueOf(getLast());
    }
}
