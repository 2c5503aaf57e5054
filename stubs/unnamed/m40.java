// Stands in for kotlin.UNINITIALIZED_VALUE, the marker a lazy holds before its first computation.
package unnamed;

public final class m40 {
    public static final Object t = new Object();
}
