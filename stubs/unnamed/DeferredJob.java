// Stands in for kotlinx.coroutines.CompletableDeferred (kotlinx-coroutines-core): a job with a result that await() suspends on.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DeferredJob extends BaseJob {
    /** Suspends the caller until this job ends; a job already ended resumes it at once. */
    public Object await(Continuation continuation) {
        AwaitContinuation waiter = new AwaitContinuation(continuation, this);
        if (!register(waiter)) {
            waiter.jobDone(this);
        }
        // Always returns the suspension marker, even for a job that has already ended;
        // kotlinx.coroutines returns the result at once in that case.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
