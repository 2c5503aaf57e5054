// Stands in for kotlin.io.CloseableKt.closeFinally: closes after a failure, keeping the first failure.
package unnamed;

public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        // With a null cause, a failing close is swallowed here; kotlin-stdlib's closeFinally lets
        // that failure propagate.
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            if (cause != null) {
                cause.addSuppressed(closeFailure);
            }
        }
    }
}
