// Stands in for kotlin.collections CollectionsKt: first, firstOrNull, sorted, toList.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static List sorted(Iterable items) {
        List sorted = toList(items);
        Collections.sort(sorted);
        return sorted;
    }

    /**
     * This always returns a new mutable ArrayList; kotlin-stdlib's toList gives a read-only empty
     * or single-element list for such input.
     */
    public static List toList(Iterable items) {
        ArrayList copy = new ArrayList();
        for (Object item : items) {
            copy.add(item);
        }
        return copy;
    }
}
