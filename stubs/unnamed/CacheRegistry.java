// Stands in for DataStore's SingleProcessDataStore.Companion: the files with an active store, under one lock.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class CacheRegistry {
    public static final Object LOCK = new Object();
    public static final Set<String> cache = new HashSet<>();

    private CacheRegistry() {
    }
}
