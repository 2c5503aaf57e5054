// Stands in for kotlinx.coroutines.JobSupport (kotlinx-coroutines-core): a job's state (active, cancelling, completed, failed) and the nodes told when it ends.
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.CoroutineContext;

public class BaseJob implements CoroutineContext {
    public static final AtomicReferenceFieldUpdater<BaseJob, Object> STATE = AtomicReferenceFieldUpdater.newUpdater(BaseJob.class, Object.class, "state");

    /** A FinishingState while incomplete, then the value or a CompletedWithError. */
    private volatile Object state = new FinishingState(null, new Object[0]);

    public Throwable getCancellationException() {
        Object s = STATE.get(this);
        Throwable cause = s instanceof FinishingState ? ((FinishingState) s).rootCause() : s instanceof CompletedWithError ? ((CompletedWithError) s).cause : null;
        if (cause == null && s instanceof FinishingState) {
            throw new IllegalStateException("Job is still active: " + this);
        }
        return cause instanceof CancellationException ? cause : new CancellationException(cause == null ? "Job has completed normally" : "Job was cancelled").initCause(cause);
    }

    /** Cancels an active job: it turns cancelling and its nodes are told; a later complete() ends it with the root cause. */
    public boolean cancel(Throwable cause) {
        Object s;
        do {
            s = STATE.get(this);
            if (!(s instanceof FinishingState) || ((FinishingState) s).rootCause() != null) {
                return false;
            }
        } while (!STATE.compareAndSet(this, s, new FinishingState(cause, new Object[0])));
        // Every node is told here and then dropped, so none of them hears the later complete().
        // kotlinx.coroutines tells ordinary completion handlers only when the job finishes.
        notifyNodes(((FinishingState) s).nodes);
        return true;
    }

    /** Ends the job with a value or a CompletedWithError; a cancelling job ends failed with its root cause. */
    public boolean complete(Object outcome) {
        Object s;
        Object last;
        do {
            s = STATE.get(this);
            if (!(s instanceof FinishingState)) {
                return false;
            }
            Throwable root = ((FinishingState) s).rootCause();
            last = root != null ? new CompletedWithError(root) : outcome;
        } while (!STATE.compareAndSet(this, s, last));
        notifyNodes(((FinishingState) s).nodes);
        return true;
    }

    /** Adds a node (a CancellableContinuationBase or a Runnable) told when the job ends or is cancelled; false if that already happened. */
    public boolean register(Object node) {
        Object s;
        do {
            s = STATE.get(this);
            // An ended job returns false without running the node, whereas kotlinx.coroutines'
            // invokeOnCompletion runs the handler at once.
            if (!(s instanceof FinishingState) || ((FinishingState) s).rootCause() != null) {
                return false;
            }
        } while (!STATE.compareAndSet(this, s, ((FinishingState) s).plus(node)));
        return true;
    }

    private void notifyNodes(Object[] nodes) {
        for (Object node : nodes) {
            if (node instanceof Runnable) {
                ((Runnable) node).run();
            } else {
                ((CancellableContinuationBase) node).jobDone(this);
            }
        }
    }
}
