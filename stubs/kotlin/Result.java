// Stands in for kotlin.Result (kotlin-stdlib) under the names Java callers use: a boxed value is the value itself or a Failure.
package kotlin;

public final class Result {
    private Result() {
    }

    public static Object constructor_impl(Object value) {
        return value;
    }

    public static boolean isFailure_impl(Object value) {
        return value instanceof Failure;
    }

    /**
     * This lacks the equals, hashCode and toString that Kotlin's Failure has.
     */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
