// Stands in for kotlin.collections collectionSizeOrDefault (kotlin-stdlib): the capacity to give a copy of an Iterable.
package unnamed;

import java.util.Collection;

public final class CollectionCopier {
    private CollectionCopier() {
    }

    public static int copy(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
