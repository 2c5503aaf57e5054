// Stands in for kotlin's require/check failures (kotlin-stdlib PreconditionsKt).
package unnamed;

public final class Preconditions {
    private Preconditions() {
    }

    public static void failWith(String message) {
        // Always throws IllegalArgumentException, even where Kotlin's check would throw
        // IllegalStateException.
        throw new IllegalArgumentException(message);
    }
}
