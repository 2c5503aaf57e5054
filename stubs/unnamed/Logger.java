// Stands in for protobuf-lite's logging of schema lookups (java.util.logging in com.google.protobuf), on android.util.Log.
package unnamed;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Protobuf";

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
