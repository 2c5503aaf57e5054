/*
 * Continuation for a suspended reflective invocation. It stores the resumed value and re-enters
 * Invoker.invoke with itself as the only non-null argument, letting invoke read the state held in
 * these fields.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveInvokeContinuation extends ContinuationBase {
    public Context context;
    public Class<?> cls;
    public CallScope scope;
    public Object value;
    public int label;
    public final Invoker invoker;

    public ReflectiveInvokeContinuation(Invoker invoker, ContinuationBase continuationBase) {
        super(continuationBase);
        this.invoker = invoker;
    }

    @Override
    public final Object resumeWithValue(Object obj) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.value = obj;
        // sign bit marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.invoker.invoke(null, null, this);
    }
}
