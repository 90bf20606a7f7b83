/*
 * Wraps one element in an immutable one-element list via Collections.singletonList.
 */
package e.a;

import java.util.Collections;
import java.util.List;

class h {
    public static final <T> List<T> a(T element) {
        return Collections.singletonList(element);
    }
}
