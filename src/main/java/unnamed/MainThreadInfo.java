/*
 * Captures the main looper thread's id once at class load, leaving -1 if that lookup throws.
 */
package unnamed;

import android.os.Looper;

public abstract class MainThreadInfo {
    public static final long mainThreadId;
    public static final int UNSET_FLAGS = 0;

    static {
        long id = -1;
        try {
            id = Looper.getMainLooper().getThread().getId();
        } catch (Exception e) {
        }
        mainThreadId = id;
    }

}
