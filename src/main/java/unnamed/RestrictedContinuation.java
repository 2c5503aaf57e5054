/*
 * Continuation base for restricted suspension. Construction fails unless the completion is null or
 * uses EmptyContext, and its own context is always EmptyContext.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class RestrictedContinuation extends BaseContinuation {
    public RestrictedContinuation(Continuation<Object> completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            // If failWith returns, the throw null that follows raises NullPointerException, so
            // construction cannot complete here.
            Preconditions.failWith("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
