// Stands in for kotlin.coroutines.Continuation (kotlin-stdlib): a suspended computation resumed with a value or a Result.Failure.
package kotlin.coroutines;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
