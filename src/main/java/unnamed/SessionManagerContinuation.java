/*
 * Carries the suspended state of a SessionManager.process call, with session, manager, config and
 * frame slots; invokeSuspend stores the resumed value, sets the top bit of label, and re-enters
 * the static process with the owner and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SessionManagerContinuation extends ContinuationBase {
    public int label;
    public final SessionManager owner;
    public Object result;
    public SessionHandle session;
    public SessionManager manager;
    public ConfigRecord config;
    public ExecutionFrame frame;

    public SessionManagerContinuation(SessionManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionManager.process(this.owner, null, this);
    }
}
