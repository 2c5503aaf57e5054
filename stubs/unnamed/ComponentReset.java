// Stands in for the shared component registry's reset: drops cached components when the context changes.
package unnamed;

public final class ComponentReset {
    public static void reset() {
        ComponentCache.entries.clear();
    }
}
