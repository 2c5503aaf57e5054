// Stands in for the Flutter embedding's virtual-display platform-view holder (used as a type only).
package unnamed;

public final class ScrollHost {
}
