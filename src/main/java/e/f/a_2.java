package e.f;

import java.util.Iterator;

/**
 * A sequence: a source of elements that hands out an iterator on demand.
 */
public interface a_2<T> {
    Iterator<T> iterator();
}
