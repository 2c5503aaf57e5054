// Stands in for Play services' Preconditions (com.google.android.gms.common.internal) and the TFLite acceleration feature constant.
package unnamed;

import java.util.Objects;

public final class Checks {
    public static final Module accelerationFeature = new Module("tflite_gpu", 1L);

    public static Object checkNotNull(Object value, String message) {
        return Objects.requireNonNull(value, message);
    }

    public static Object checkNotNull(Object value) {
        return checkNotNull(value, "null reference");
    }
}
