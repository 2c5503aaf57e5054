/*
 * Wraps a non-null Throwable as the failure result of a future.
 */
package unnamed;

public final class FutureFailure {

    public final Throwable cause;

    static {
        new FutureFailure(new FailureCause("Failure occurred while trying to finish a future.", 0));
    }

    public FutureFailure(Throwable cause) {
        boolean enforceNotNull = Flags.enforceNotNull;
        // getClass() throws a NullPointerException on a null cause, so a null cause is rejected
        // before it is stored.
        cause.getClass();
        this.cause = cause;
    }
}
