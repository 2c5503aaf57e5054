// Stands in for kotlin.collections mapOf and mapCapacity (kotlin-stdlib): maps built from pairs keep their insertion order.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonBuilder {
    private JsonBuilder() {
    }

    public static Map<Object, Object> mapOf(KeyValuePair... pairs) {
        // No pairs gives a new LinkedHashMap here, not Kotlin's emptyMap().
        Map<Object, Object> map = new LinkedHashMap<>(capacity(pairs.length));
        for (KeyValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static int capacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
