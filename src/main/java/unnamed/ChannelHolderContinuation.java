/*
 * Carries the suspended state of a ChannelHolder.receive call: invokeSuspend stores the resumed
 * value in result, sets the top bit of label, and re-enters receive with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ChannelHolderContinuation extends ContinuationBase {
    public int label;
    public final ChannelHolder owner;
    public Object result;

    public ChannelHolderContinuation(ChannelHolder owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.receive(null, this);
    }
}
