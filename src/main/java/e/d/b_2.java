package e.d;

/**
 * An int progression: from first towards an inclusive end in steps of step (never 0).
 */
public class b_2 {
    private final int first;
    private final int last;
    private final int step;

    b_2(int start, int endInclusive, int step) {
        if(step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = start;
        this.step = step;
        // last is the final element actually reached, so a scan that stops on it never steps over
        // it; an empty progression keeps endInclusive.
        if(step > 0 && start < endInclusive) {
            this.last = (int) (endInclusive - Math.floorMod((long) endInclusive - start, (long) step));
        } else if(step < 0 && start > endInclusive) {
            this.last = (int) (endInclusive + Math.floorMod((long) start - endInclusive, -(long) step));
        } else {
            this.last = endInclusive;
        }
    }

    public final int getFirst() {
        return first;
    }

    public final int getLast() {
        return last;
    }

    /**
     * The step: positive going up, negative going down.
     */
    public final int a() {
        return step;
    }
}
