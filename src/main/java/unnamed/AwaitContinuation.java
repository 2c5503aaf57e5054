/*
 * Acts as a cancellable continuation for a caller suspended on a deferred job. When the parent is
 * cancelled, it reports the job's own root cause if the job is finishing, or its error if it
 * completed with one. Only otherwise does it fall back to the parent's cancellation exception.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation extends CancellableContinuationBase {
    public final DeferredJob deferred;

    public AwaitContinuation(Continuation continuation, DeferredJob deferredJob) {
        super(1, continuation);
        this.deferred = deferredJob;
    }

    // prefers the awaited job's own failure over the parent's cancellation
    @Override
    public final Throwable cancellationCause(BaseJob parent) {
        Throwable rootCause;
        DeferredJob deferredJob = this.deferred;
        deferredJob.getClass();
        // The job's state is read once, so both checks below test the same snapshot even if the
        // job moves on meanwhile.
        Object obj = BaseJob.STATE.get(deferredJob);
        if ((obj instanceof FinishingState) && (rootCause = ((FinishingState) obj).rootCause()) != null) {
            return rootCause;
        }
        if (obj instanceof CompletedWithError) {
            return ((CompletedWithError) obj).cause;
        }
        return parent.getCancellationException();
    }

    @Override
    public final String debugName() {
        return "AwaitContinuation";
    }
}
