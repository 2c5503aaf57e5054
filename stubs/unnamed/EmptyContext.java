// Stands in for kotlin.coroutines.EmptyCoroutineContext (kotlin-stdlib): the context without elements.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class EmptyContext implements CoroutineContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
