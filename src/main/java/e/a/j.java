/*
 * Returns an Iterable's size when it is a Collection, otherwise the caller's default.
 */
package e.a;

import java.util.Collection;

class j {
    public static <T> int a(Iterable<? extends T> $receiver, int defaultValue) {
        return $receiver instanceof Collection?((Collection) $receiver).size():defaultValue;
    }
}
