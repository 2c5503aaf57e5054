/*
 * Unchecked exception that pairs an ErrorCode with the failure that caused it.
 */
package unnamed;

public final class WrappedFailure extends RuntimeException {
    public final ErrorCode code;
    public final Throwable cause;

    public WrappedFailure(ErrorCode errorCode, Throwable cause) {
        super(cause);
        this.code = errorCode;
        this.cause = cause;
    }

    /**
     * Returns the stored field, which holds the same cause that was passed to super.
     */
    @Override
    public Throwable getCause() {
        return cause;
    }
}
