// Stands in for kotlinx.coroutines.CancellableContinuationImpl (kotlinx-coroutines-core): resumes its delegate once, with the job's value or a cancellation.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class CancellableContinuationBase implements Continuation<Object> {
    private final Continuation delegate;
    private final AtomicBoolean resumed = new AtomicBoolean();

    /**
     * The resumeMode argument is ignored, so the delegate is always resumed directly on the
     * calling thread; kotlinx-coroutines dispatches the resumption through the context's
     * dispatcher for its dispatched modes.
     */
    public CancellableContinuationBase(int resumeMode, Continuation delegate) {
        this.delegate = delegate;
    }

    public Throwable cancellationCause(BaseJob parent) {
        return parent.getCancellationException();
    }

    public String debugName() {
        return "CancellableContinuation";
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        if (resumed.compareAndSet(false, true)) {
            delegate.resumeWith(result);
        }
    }

    /** The job this waits on ended or is being cancelled: resume with its value, or fail with the cancellation cause. */
    void jobDone(BaseJob job) {
        Object s = BaseJob.STATE.get(job);
        if (s instanceof FinishingState || s instanceof CompletedWithError) {
            resumeWith(new Result.Failure(cancellationCause(job)));
        } else {
            resumeWith(s);
        }
    }

    @Override
    public String toString() {
        return debugName() + "(" + delegate + ")";
    }
}
