// Stands in for the TFLite client's component holder: keeps the module detector.
package unnamed;

public final class ModuleFactoryHolder {
    public final Object detector;

    public ModuleFactoryHolder(Object detector) {
        this.detector = detector;
    }
}
