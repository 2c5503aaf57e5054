// Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons (kotlin-stdlib): the marker a suspend function returns when it suspends.
package kotlin.coroutines.intrinsics;

/**
 * Kotlin's UNDECIDED and RESUMED entries are missing here.
 */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}
