// Stands in for the shared component registry's component factory (a kind-dispatch supplier).
package unnamed;

public final class RegistryFactory {
    public final int kind;

    public RegistryFactory(int kind) {
        this.kind = kind;
    }
}
