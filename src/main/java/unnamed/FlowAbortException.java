/*
 * CancellationException that aborts a flow and carries the ExecutionFrame it belongs to, marked
 * transient so it is not serialized.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient ExecutionFrame frame;

    public FlowAbortException(ExecutionFrame frame) {
        super("Flow was aborted, no more elements needed");
        this.frame = frame;
    }

    /**
     * Skips capturing the stack and leaves an empty trace, which keeps creating and throwing it
     * cheap.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
