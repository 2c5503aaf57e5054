// Stands in for a library suspend function without parameters: resume awaits the owner's deferred result.
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendOwner {
    public final DeferredJob deferred;

    public SuspendOwner(DeferredJob deferred) {
        this.deferred = deferred;
    }

    public Object resume(ContinuationBase completion) {
        SuspendingContinuation frame;
        if (completion instanceof SuspendingContinuation && (((SuspendingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                frame.label = 1;
                return deferred.await(frame);
            case 1:
                BaseContinuation.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
