// Stands in for the ML Kit/TFLite shared component registry slot (process-wide).
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ComponentRegistry {
    public static final Object LOCK = new Object();
    public static final AtomicInteger generation = new AtomicInteger();
    public static RegistryInstance instance;
}
