/*
 * Suspension state for a call to DoubleSetter.setDouble.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SetDoubleContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final DoubleSetter exclusiveDoubleProperty;

    public SetDoubleContinuation(DoubleSetter b, Continuation continuation) {
        super(continuation);
        this.exclusiveDoubleProperty = b;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label flags the call as a resumption under the Kotlin coroutine
        // state-machine convention, so setDouble continues from the state saved in this object.
        this.label |= Integer.MIN_VALUE;
        return this.exclusiveDoubleProperty.setDouble(null, 0.0d, null, this);
    }
}
