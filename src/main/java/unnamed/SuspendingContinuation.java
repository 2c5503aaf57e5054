/*
 * Continuation that, on each resume, stores the result, sets the sign bit of label without
 * changing its lower bits, and passes itself to owner.resume.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendingContinuation(SuspendOwner suspendOwner, ContinuationBase continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object objResume = this.owner.resume(this);
        return objResume;
    }
}
