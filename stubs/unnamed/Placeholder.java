// Stands in for the fill element type of ArrayUtilsKt.fillObjects (a library marker; only the type is used).
package unnamed;

public final class Placeholder {
}
