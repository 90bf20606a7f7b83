/*
 * Thin entry points that wrap one element in a list, return an iterable's first element, or report
 * its size with a fallback default.
 */
package e.a;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class g {
    public static final <T> List<T> a(T element) {
        return h.a(element);
    }

    public static <T> T a(Iterable<? extends T> $receiver) {
        return CollectionsKt.first($receiver);
    }

    public static <T> int a(Iterable<? extends T> $receiver, int defaultValue) {
        return j.a($receiver, defaultValue);
    }
}
