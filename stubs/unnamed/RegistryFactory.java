// Stands in for the shared component registry's component factory (a kind-dispatch supplier).
package unnamed;

public final class RegistryFactory {
    public RegistryFactory(int kind) {
    }
}
