// Stands in for a library suspend processor: process hands the input to its sink and returns the sink's answer.
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendProcessor {
    public final ExecutionFrame sink;

    public SuspendProcessor(ExecutionFrame sink) {
        this.sink = sink;
    }

    public Object process(Object input, ContinuationBase completion) {
        SuspendProcessorContinuation frame;
        if (completion instanceof SuspendProcessorContinuation && (((SuspendProcessorContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendProcessorContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendProcessorContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                frame.result = input;
                frame.label = 1;
                Object answer = sink.emit(input, frame);
                if (answer == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                return answer;
            case 1:
                BaseContinuation.throwOnFailure(frame.resultValue);
                return frame.resultValue;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
