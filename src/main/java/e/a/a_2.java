package e.a;

import java.util.Arrays;
import java.util.List;

public final class a_2 {
    /**
     * Returns a fixed-size list view of the array; writes go through to the array.
     */
    public static final <T> List<T> a(T[] $receiver) {
        return Arrays.asList($receiver);
    }
}
