// Stands in for Play services' Preconditions (com.google.android.gms.common.internal) and the TFLite acceleration feature constant.
package unnamed;

public final class Checks {
    public static final Module accelerationFeature = new Module("tflite_gpu", 1L);

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
