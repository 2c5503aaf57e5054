// Stands in for Glance's action-callback runner (glance-appwidget): builds the callback class by reflection and lets it act on the context.
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public final class Invoker {
    public Object invoke(Context context, Class<?> cls, ContinuationBase completion) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        ReflectiveInvokeContinuation frame;
        if (completion instanceof ReflectiveInvokeContinuation && (((ReflectiveInvokeContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ReflectiveInvokeContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ReflectiveInvokeContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                frame.context = context;
                frame.cls = cls;
                frame.label = 1;
                // Glance checks that the class is an action callback and passes it a glance id and
                // action parameters as well, but this stub casts without that check and passes
                // only the context and the frame.
                ExecutionFrame callback = (ExecutionFrame) cls.getDeclaredConstructor().newInstance();
                return callback.emit(context, frame);
            case 1:
                BaseContinuation.throwOnFailure(frame.value);
                return frame.value;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
