// Stands in for a library session manager's suspend process (its static $suspendImpl form): hands a config to the session sink and returns the session it answers.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class SessionManager {
    public final ExecutionFrame sessions;

    public SessionManager(ExecutionFrame sessions) {
        this.sessions = sessions;
    }

    public static Object process(SessionManager manager, Object config, Continuation completion) {
        SessionManagerContinuation frame;
        if (completion instanceof SessionManagerContinuation && (((SessionManagerContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SessionManagerContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SessionManagerContinuation(manager, completion);
        }
        Object reply;
        switch (frame.label) {
            case 0:
                frame.manager = manager;
                frame.config = (ConfigRecord) config;
                frame.frame = manager.sessions;
                frame.label = 1;
                reply = frame.frame.emit(config, frame);
                if (reply == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                BaseContinuation.throwOnFailure(frame.result);
                reply = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        frame.session = (SessionHandle) reply;
        return frame.session;
    }
}
