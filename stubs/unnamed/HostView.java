// Stands in for kotlinx-coroutines-android's HandlerContext (Dispatchers.Main): runs Callbacks on a Looper; invokeOnTimeout hands back a handle that removes a pending one.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class HostView {
    public final CallbackHandler handler;

    public HostView(Looper looper) {
        this.handler = new CallbackHandler(looper);
    }

    public Disposable invokeOnTimeout(long delayMillis, Callback block) {
        // Unlike HandlerContext, the delay is not capped, and a post refused by a quit looper
        // still returns a handle that removes the callback.
        handler.postDelayed(block, delayMillis);
        return new RunnableDisposable(this, block);
    }

    /** A Handler that posts a Callback with the Callback itself as the token, so it can be removed by it. */
    public static final class CallbackHandler extends Handler {
        public CallbackHandler(Looper looper) {
            super(looper);
        }

        public void postDelayed(unnamed.Callback callback, long delayMillis) {
            postAtTime(callback::run, callback, SystemClock.uptimeMillis() + delayMillis);
        }

        public void removeCallbacks(unnamed.Callback callback) {
            removeCallbacksAndMessages(callback);
        }
    }
}
