// Stands in for the shared component registry's options.
package unnamed;

public final class RegistryOptions {
    public RegistryFactory factory;
}
