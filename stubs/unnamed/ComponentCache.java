// Stands in for the shared component registry's cache of live components.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentCache {
    public static final Map<Object, Object> entries = new ConcurrentHashMap<>();
}
