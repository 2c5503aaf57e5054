// Stands in for the static settings of androidx.concurrent's AbstractFuture that FutureFailure reads (its value is not used).
package unnamed;

public final class Flags {
    public static final boolean enforceNotNull = true;

    private Flags() {
    }
}
