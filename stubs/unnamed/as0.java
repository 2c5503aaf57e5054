// Stands in for kotlin.collections.CollectionsKt.listOf(element): an immutable one-element list.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class as0 {
    public static <T> List<T> u(T element) {
        return Collections.singletonList(element);
    }
}
