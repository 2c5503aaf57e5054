// Stands in for the R8-merged Throwable of androidx.concurrent's AbstractFuture (kind 0: the fallback failure cause, without a stack trace).
package unnamed;

public final class FailureCause extends Throwable {
    public FailureCause(String message, int kind) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
