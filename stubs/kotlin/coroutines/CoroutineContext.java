// Stands in for kotlin.coroutines.CoroutineContext (kotlin-stdlib): the context a continuation runs in (a job is one, the empty context another).
package kotlin.coroutines;

/**
 * Empty here, without Kotlin's get, fold, plus and minusKey.
 */
public interface CoroutineContext {
}
