// Stands in for the TFLite client's initialization options.
package unnamed;

public final class ModuleOptions {
    public final boolean accelerated;
    public final boolean installRequired;

    public ModuleOptions(boolean accelerated, boolean installRequired) {
        this.accelerated = accelerated;
        this.installRequired = installRequired;
    }
}
