// Stands in for the Flutter embedding's virtual-display window-manager handler (used as a type only).
package unnamed;

public final class MeasureSpecs {
}
