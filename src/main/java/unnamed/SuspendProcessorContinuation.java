/*
 * Carries the suspended state of a SuspendProcessor.process call; invokeSuspend stores the resumed
 * value in resultValue, not result, sets the top bit of label, and re-enters process with this
 * object.
 */
package unnamed;

public final class SuspendProcessorContinuation extends ContinuationBase {
    public int label;
    public final SuspendProcessor owner;
    public Object resultValue;
    public Retryable retryable;
    public Object result;

    public SuspendProcessorContinuation(SuspendProcessor owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
