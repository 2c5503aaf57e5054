// Stands in for the TFLite client's initialization request: carries its options.
package unnamed;

public final class ModuleKey {
    public final ModuleOptions options;

    public ModuleKey(ModuleOptions options) {
        this.options = options;
    }
}
