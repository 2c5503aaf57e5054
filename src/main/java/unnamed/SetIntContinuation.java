/*
 * Carries the suspended state of the registrar's setInt call; invokeSuspend stores the resumed
 * value in result, sets the top bit of label, and calls setInt again with null, 0 and null plus
 * this object.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.coroutines.Continuation;

public final class SetIntContinuation extends ContinuationBase {
    public int label;
    public final SharedPreferencesAsyncApiRegistrar registrar;
    public Object result;

    public SetIntContinuation(SharedPreferencesAsyncApiRegistrar registrar, Continuation continuation) {
        super(continuation);
        this.registrar = registrar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.registrar.setInt(null, 0L, null, this);
    }
}
