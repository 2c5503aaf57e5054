// Stands in for Kotlin helpers merged under one name: Intrinsics.throwUninitializedPropertyAccessException,
// kotlin.ranges until/step, kotlinx.collections.immutable's indexSegment, shared_preferences_android's getAll read.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MathUtils {
    private MathUtils() {
    }

    public static int indexSegment(int hash, int shift) {
        return (hash >> shift) & 31;
    }

    public static IntRange until(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(from, to - 1, 1);
    }

    public static SteppedRange step(SteppedRange range, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        return new SteppedRange(range.first, range.last, range.step > 0 ? step : -step);
    }

    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    /** The store's entries whose key is allowed (all when the allow list is null). */
    public static Object readPreferences(PreferencesCollector collector) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : collector.store.data().entrySet()) {
            if (collector.allowList == null || collector.allowList.contains(e.getKey())) {
                result.put(e.getKey(), e.getValue());
            }
        }
        return result;
    }
}
