// Stands in for emoji2's loader callback wrapper: hands the outcome to the init callback and then shuts the loading pool.
package unnamed;

import android.graphics.Typeface;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoadCallback {
    private final FocusUtils callback;
    private final ThreadPoolExecutor executor;

    public LoadCallback(FocusUtils callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(Typeface typeface) {
        try {
            callback.onLoaded(typeface);
        } finally {
            executor.shutdown();
        }
    }

    public void onFailed(Throwable throwable) {
        try {
            callback.fail(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
