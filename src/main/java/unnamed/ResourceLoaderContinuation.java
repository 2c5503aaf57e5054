/*
 * Carries the suspended state of a ResourceLoader.load call, plus flags, frame and savedValue
 * fields; invokeSuspend stores the resumed value in result, sets the top bit of label, and
 * re-enters load with this object.
 */
package unnamed;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

public final class ResourceLoaderContinuation extends ContinuationBase {
    public int label;
    public final ResourceLoader owner;
    public Object result;
    public int flags;
    public ExecutionFrame frame;
    public Serializable savedValue;

    public ResourceLoaderContinuation(ResourceLoader owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
