// Stands in for kotlinx.coroutines.CompletedExceptionally (kotlinx-coroutines-core): the final state of a failed job.
package unnamed;

public final class CompletedWithError {
    public final Throwable cause;

    public CompletedWithError(Throwable cause) {
        this.cause = cause;
    }
}
