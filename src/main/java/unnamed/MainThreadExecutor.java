/*
 * Runs each posted task on the main thread through an asynchronous Handler, so sync barriers don't
 * hold tasks back.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor implements TaskExecutor {
    public final Handler handler;

    public MainThreadExecutor() {
        this.handler = Handler.createAsync(Looper.getMainLooper());
    }

    @Override
    public final void execute(PostedTask command) {
        this.handler.post(command);
    }
}
