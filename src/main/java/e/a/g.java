package e.a;

import java.util.List;

public final class g extends q {
    /**
     * Wraps one element in a list through h.a.
     */
    public static final <T> List<T> a(T element) {
        return h.a(element);
    }

    public static <T> T a(Iterable<? extends T> $receiver) {
        return q.a($receiver);
    }

    /**
     * Returns the size for a Collection, otherwise defaultValue.
     */
    public static <T> int a(Iterable<? extends T> $receiver, int defaultValue) {
        return j.a($receiver, defaultValue);
    }
}
