// Stands in for a flow body of a library loader (kotlinx-coroutines-core flow{}): load emits the value into its collector and finishes when the collector has taken it.
package unnamed;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResourceLoader {
    public final ExecutionFrame collector;

    public ResourceLoader(ExecutionFrame collector) {
        this.collector = collector;
    }

    public Object load(Object value, Continuation completion) {
        ResourceLoaderContinuation frame;
        if (completion instanceof ResourceLoaderContinuation && (((ResourceLoaderContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResourceLoaderContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResourceLoaderContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                frame.savedValue = (Serializable) value;
                frame.frame = collector;
                frame.label = 1;
                if (collector.emit(value, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                BaseContinuation.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
