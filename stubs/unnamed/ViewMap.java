// Stands in for a registry of versioned entries, by registration key.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ViewMap {
    public final Map<Object, ViewEntry> entries = new HashMap<>();
}
