// Stands in for the libraries' argument/index failure helpers: each throws.
package unnamed;

public final class Failures {
    public static void reportInvalidArgument() {
        throw new IllegalArgumentException();
    }

    public static void reportIndexError(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
