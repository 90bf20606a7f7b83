package e.a;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

class q {
    /**
     * Returns the first element; throws NoSuchElementException when there is none.
     */
    public static <T> T a(Iterable<? extends T> $receiver) {
        if($receiver instanceof List) {
            List<? extends T> list = (List<? extends T>) $receiver;
            if(list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            return list.get(0);
        }

        Iterator<? extends T> iterator = $receiver.iterator();
        if(!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }
}
