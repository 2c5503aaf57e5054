// Stands in for kotlin.coroutines.jvm.internal.ContinuationImpl (kotlin-stdlib): a suspend function's frame, running in its completion's context.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ContinuationBase extends BaseContinuation {
    public ContinuationBase(Continuation completion) {
        super(completion);
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    /** Frames name their body invokeSuspend or resumeWithValue; the first bridges to the second. */
    @Override
    public Object invokeSuspend(Object result) throws Exception {
        return resumeWithValue(result);
    }

    public Object resumeWithValue(Object result) throws ReflectiveOperationException {
        throw new IllegalStateException(getClass().getName() + " has no suspend body");
    }
}
