/*
 * Holds one process-wide Handler that posts work onto the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class GlobalHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GlobalHolder() {
    }
}
