// Stands in for kotlin.collections.CollectionsKt (obfuscated): sorted().
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class uf {
    public static List h0(Iterable items) {
        ArrayList sorted = new ArrayList();
        for (Object item : items) {
            sorted.add(item);
        }
        Collections.sort(sorted);
        return sorted;
    }
}
